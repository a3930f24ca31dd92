/*
 * Title-less dialog over a host activity that offers to rate the app or close it, with an optional
 * native ad below. onCreate inflates R.layout.dialogue and wires the rate button to the app's
 * store listing and the close button to leaving the host activity. The TemplateView is shown only
 * when a nativeAd was passed in.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.online.shoppingqatar.R;
import com.plugins.nativeAd.TemplateView;


public class RateDialog extends Dialog {

    public Activity activity;

    /**
     * May be null; onCreate then hides the ad template.
     */
    public b.g.b.b.a.d0.b_2 nativeAd;

    public RateDialog(Activity activity, b.g.b.b.a.d0.b_2 nativeAd) {

        super(activity);

        this.activity = activity;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView or the platform throws, so this
        // order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialogue);

        // Called after setContentView so the dialog spans the screen width while its height
        // follows the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        Button rateButton = (Button) findViewById(R.id.dialogRate);

        Button closeButton = (Button) findViewById(R.id.dialogClose);

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String applicationId = activity.getPackageName();

                try {

                    // The package name selects this app's listing. The market: URI needs an
                    // installed store app; when none can handle it, ActivityNotFoundException
                    // switches to the same listing over http.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + applicationId)));
                } catch (ActivityNotFoundException e) {

                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + applicationId)));
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Closing finishes the host activity and moves its task to the background before
                // the dialog itself is cancelled.
                activity.finish();

                activity.moveTaskToBack(true);

                // close dialog
                RateDialog.this.cancel();
            }
        });

        TemplateView template = (TemplateView) findViewById(R.id.native_ad_template);

        if (nativeAd == null) {

            template.setVisibility(View.GONE);
        } else {

            template.setVisibility(View.VISIBLE);

            // set ads with template
            ColorDrawable background = new ColorDrawable(activity.getResources().getColor(R.color.colorPrimary));

            b.n.e.a styles = new b.n.e.a();

            styles.a = background;

            template.setStyles(styles);

            template.setNativeAd(nativeAd);
        }
    }

}
