/*
 * Shows a waiting screen with animated dots and a store image, then after three seconds opens the
 * store website through a view intent and closes. The intent must carry both store_website and
 * store_image. An empty image string shows the launcher icon, and an empty website shows a toast
 * and just closes. Back presses are ignored, so the delayed runnable is the only exit.
 */
package com.online.shoppingqatar;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import b.o.a.t;
import b.o.a.x;

import com.github.channguyen.adv.AnimatedDotsView;

import d.b.c.l;

public class WaitActivity extends l {

    public String storeWebsite,storeImage;
    public ImageView imageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        imageView = (ImageView)findViewById(R.id.image);

        AnimatedDotsView animatedView = (AnimatedDotsView)findViewById(R.id.adv_1);
        animatedView.o.start();

        Intent intent = getIntent();
        storeWebsite = intent.getStringExtra("store_website");
        storeImage = intent.getStringExtra("store_image");

        /*Set Store Images*/
        if(!storeImage.equals("")) {
            x imageRequest = t.g(this).e(storeImage);
            imageRequest.c(R.mipmap.ic_launcher);
            imageRequest.b(imageView,null);
        }else{
            t.g(this).d(R.mipmap.ic_launcher).b(imageView,null);
        }



        // A Handler made on the main thread runs the task on that thread 3000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(storeWebsite.length() > 0){
                    String url = storeWebsite.trim();
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        url = "http://" + url;
                    }
                    Intent intentWebsite = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
                    startActivity(intentWebsite);
                    // Finishing keeps this screen out of the back stack behind the website.
                    finish();
                }else{
                    Toast.makeText(WaitActivity.this, "please update website!", Toast.LENGTH_SHORT).show();
                    finish();
                }

            }
        }, 3000);
    }

    @Override
    public void onBackPressed() {

    }
}
