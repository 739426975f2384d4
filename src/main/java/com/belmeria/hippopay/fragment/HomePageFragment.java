/*
 * Abstract base for fragments whose layout resource and an integer state come from their
 * arguments. onCreate reads both, and onCreateView inflates that layout, lets the subclass bind
 * widgets in initView, marks the fragment prepared and then calls lazyLoad. lazyLoad returns early
 * until the fragment is both prepared and visible, and on its first full pass only sets
 * isFirstLoad.
 */
package com.belmeria.hippopay.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belmeria.hippopay.ui.BaseFragment;

public abstract class HomePageFragment extends BaseFragment {
    public static final String ARG_LAYOUT = "ARG_LAYOUT";
    public static final String ARG_STATE = "ARG_STATE";
    protected int mLayout;
    protected View view;
    protected int state;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The arguments are read without a null check, so the fragment must be created with
        // setArguments; an absent key reads as 0.
        mLayout = bundle.getInt(ARG_LAYOUT);
        state = bundle.getInt(ARG_STATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(mLayout, container, false);
        initView();
        isPrepared = true;
        lazyLoad();
        return view;
    }

    protected abstract void initView();

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            Log.d("jason", "lazyLoad()11111111");
            return;
        }
        if (!isFirstLoad) {
            Log.d("jason", "lazyLoad()22222222");

            isFirstLoad = true;

        }

    }
}
