/*
 * Stand-in for the QR scanning library's CaptureFragment (no registry serves that library). It
 * shows the layout given to CodeUtils.setFragmentArgs. The camera is a device this host lacks:
 * whatever stands in for it hands each preview frame to onPreviewFrame, which decodes it with zxing
 * core and reports to the AnalyzeCallback.
 */
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class CaptureFragment extends Fragment {

    private CodeUtils.AnalyzeCallback analyzeCallback;

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getArguments().getInt(CodeUtils.LAYOUT_ID), container, false);
    }

    public void onPreviewFrame(Bitmap frame) {
        if (analyzeCallback != null) {
            CodeUtils.analyze(frame, analyzeCallback);
        }
    }
}
