/*
 * Base fragment that turns visibility-hint changes into onVisible and onInvisible calls and offers
 * the same progress and alert dialog helpers as the base activity, built on the host activity. The
 * progress dialog is dismissed in onDestroy so it does not outlive the fragment.
 */
package com.belmeria.hippopay.ui;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belmeria.hippopay.widget.BaseDialog;
import com.belmeria.hippopay.widget.CustomDialog;
import com.belmeria.hippopay.widget.CustomProgressDialog;

public abstract class BaseFragment extends Fragment {

    /**
     * 自定义对话框
     */
    protected CustomProgressDialog customProgressDialog;

    protected CustomDialog mCustomDialog;

    /**
     * fragment是否可见
     */
    protected boolean isVisible;
    /**
     * 标志fragment是否初始化完成
     */
    protected boolean isPrepared;
    /**
     * 是否加载过数据
     */
    protected boolean isFirstLoad;

    /**
     * 在这里实现Fragment数据的缓加载
     */

    protected abstract void lazyLoad();

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            Log.d("jason", this + "getUserVisibleHint() = true");
            isVisible = true;
            onVisible();
        } else {
            Log.d("jason", this + "getUserVisibleHint() = false");
            isVisible = false;
            onInvisible();
        }
    }

    protected void showCustomDialog(int id) {
        FragmentActivity ct = getActivity();
        // Without an attached activity nothing is built, and a second call while a dialog exists
        // is ignored.
        if (customProgressDialog == null && ct != null) {
            customProgressDialog = new CustomProgressDialog(getActivity());
            customProgressDialog.setMessage(id);
            if (!customProgressDialog.isShowing()) {
                customProgressDialog.show();
            }
        }
    }

    protected void hideCustomDialog() {
        if (customProgressDialog != null && customProgressDialog.isShowing()) {
            customProgressDialog.dismiss();
            customProgressDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideCustomDialog();
        Log.d("jason", "fragment.onDestroy()");
    }

    /**
     * Unlike the activity version, the alert is shown even when a progress dialog is showing.
     */
    public void showCustomDialog(String title, String msg,
                                 BaseDialog.OnPositiveBtnClickListener listener, BaseDialog.OnNagtiveBtnClickListener cancelListener) {
        mCustomDialog = new CustomDialog(getActivity());
        if (title != null)
            mCustomDialog.setCustomTitle(title);
        if (msg != null)
            mCustomDialog.setCustomMsg(msg);
        mCustomDialog.setOnPositiveBtnClickListener(listener);
        if (cancelListener != null) {
            mCustomDialog.showCancelBtn();
            mCustomDialog.setOnNagtiveBtnClickListener(cancelListener);
        }
        if (!mCustomDialog.isShowing()) {
            mCustomDialog.show();
        }
    }
}
