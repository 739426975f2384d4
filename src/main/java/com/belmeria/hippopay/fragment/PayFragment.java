/*
 * Shows the payment menu: it inflates the layout, binds three rows through ButterKnife, and each
 * row opens its own payment activity when clicked. The fragment is the click listener for all
 * three rows, and onClick chooses the activity by the clicked view's id.
 */
package com.belmeria.hippopay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmeria.hippopay.R;
import com.belmeria.hippopay.ui.CodePayActivity;
import com.belmeria.hippopay.ui.CodeRemindActivity;
import com.belmeria.hippopay.ui.SwipePayActivity;

/**
 * 支付
 */
public class PayFragment extends Fragment implements View.OnClickListener {


    /**
     * Package-private rather than private so the binding class can assign them directly; they stay
     * null until ButterKnife.bind runs.
     */
    @BindView(R.id.view_code_pay)
    RelativeLayout viewCodePay;
    @BindView(R.id.view_code_remind)
    RelativeLayout viewCodeRemind;
    @BindView(R.id.view_swipe)
    RelativeLayout viewSwipe;
    

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Must come before the listeners are set, because the three fields are null until bound.
        ButterKnife.bind(this, view);
        viewCodePay.setOnClickListener(this);
        viewCodeRemind.setOnClickListener(this);
        viewSwipe.setOnClickListener(this);
        

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_code_pay:
                startActivity(new Intent(getActivity(), CodePayActivity.class));
                break;
            case R.id.view_code_remind:
                startActivity(new Intent(getActivity(), CodeRemindActivity.class));
                break;
            case R.id.view_swipe:
                startActivity(new Intent(getActivity(), SwipePayActivity.class));
                break;
            default:
                break;
        }
    }

    
}
