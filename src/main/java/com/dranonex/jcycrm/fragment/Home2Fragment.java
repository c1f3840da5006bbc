/*
 * Inflates the fragment_home2 layout and binds a WebView and four title-bar text views through
 * ButterKnife. The bindings are valid only between onCreateView and onDestroyView.
 */
package com.dranonex.jcycrm.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dranonex.jcycrm.R;

/** A web home tab in the shape of its binding: a text-button title bar over the page. */
public class Home2Fragment extends BaseFragment {

    @BindView(R.id.wb_home)
    WebView wbHome;
    @BindView(R.id.tv_head_callBack)
    TextView tvHeadCallBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.tv_head_rightBtn)
    TextView tvHeadRightBtn;
    @BindView(R.id.tv_summar)
    TextView tvSummar;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so its root layout parameters are not
        // resolved against the container.
        View view = inflater.inflate(R.layout.fragment_home2, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound fields so they do not keep the destroyed view. unbinder is
        // set in onCreateView, which must have run first.
        unbinder.unbind();
    }
}
