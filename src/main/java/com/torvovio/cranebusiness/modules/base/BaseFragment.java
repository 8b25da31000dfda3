/*
 * Creates the presenter and bindings each time the view is created and drops them in
 * onDestroyView, so a fragment whose view is rebuilt gets a new presenter for each view. Messages
 * toast only while the fragment is attached. Loading is forwarded to the hosting activity when
 * that activity is a BaseView.
 */
package com.torvovio.cranebusiness.modules.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torvovio.cranebusiness.widget.CenteredToast;

/**
 * A page inside a screen, built like BaseActivity: layout, presenter P, bindings, initViews(),
 * initData(). Loading is shown by the screen that holds it.
 */
public abstract class BaseFragment<V extends BaseView, P extends BasePresenter<V>> extends Fragment
        implements BaseView {

    protected P presenter;

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    public abstract String getPageName();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        presenter = BasePresenter.create(this);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached with the view, so late replies see getView() null.
        presenter.detachView();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void showMessage(String message) {
        // getContext() is null once detached, and then the message is dropped.
        if (getContext() != null) {
            CenteredToast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoading() {
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).hideLoading();
        }
    }
}
