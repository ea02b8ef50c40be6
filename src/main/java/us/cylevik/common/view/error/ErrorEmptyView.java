/*
 * FrameLayout that inflates an error layout into itself and shows a description with an optional
 * retry button. Each constructor wires up the views, so the text setters can be called right after
 * construction.
 */
package us.cylevik.common.view.error;

import com.teltanix.hsd_android_v2.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.location2.Fonts;
import app.resources.ResourceIds;

import listeners2.RetryListener;

/**
 * Error view with retry button
 */
public class ErrorEmptyView extends FrameLayout implements View.OnClickListener {

    private TextView descriptionView;
    private Button retryButton;

    public ErrorEmptyView(Context context) {
        super(context);
        initViews(context);
    }

    public ErrorEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ErrorEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(final Context context) {
        // Inflating with attachToRoot set to true puts the layout's views under this view, which
        // is why findViewById below finds them.
        LayoutInflater.from(context).inflate(R.layout.view_error_empty, this, true);

        descriptionView = (TextView) findViewById(ResourceIds.ErrorEmptyDescriptionTextView);
        descriptionView.setTypeface(Fonts.getProximaLight(getContext()));

        retryButton = (Button) findViewById(ResourceIds.ErrorEmptyRetryButton);
        retryButton.setTypeface(Fonts.getProximaRegular(getContext()));
        retryButton.setOnClickListener(this);
    }

    public void setListener(RetryListener listener) {

    }

    /**
     * Shows the retry button again in case setTextWithoutRetryButton hid it earlier.
     */
    public void setText(final String description) {
        descriptionView.setText(description);
        retryButton.setVisibility(View.VISIBLE);
    }

    public void setTextWithoutRetryButton(final String description) {
        descriptionView.setText(description);
        // Uses GONE rather than INVISIBLE, so the button also gives up its layout space.
        retryButton.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
    }
}
