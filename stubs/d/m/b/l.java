// Stands in for the support library's Fragment (and the DialogFragment show the dialogs use).
package d.m.b;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public class l {
    public boolean Q;
    public Bundle t_2;
    public int w_2;

    // 0 detached, 1 created, 2 view made, 3 started, 4 resumed
    public int mState, mContainerId;
    public String mTag;
    public o mHost;
    public FragmentManager mManager, mChild;
    public View mView;
    public Dialog mDialog;
    public Object mEnter;
    public l mTarget;
    public boolean mCreated, mViewMade;
    public final ArrayList<d.a.b_2> mBack = new ArrayList<>();

    public void moveTo(int state) {
        while (mState < state) {
            if (mState == 0) {
                mHost = mManager.host;
                if (!mCreated) {
                    mCreated = true;
                    b0(null);
                }
            } else if (mState == 1) {
                makeView();
            } else if (mState == 2) {
                mHost.s_2.callbacks.removeAll(mBack);
                mHost.s_2.callbacks.addAll(mBack);
            } else {
                s0();
            }
            mState++;
            if (mChild != null) mChild.dispatch(mState);
        }
        while (mState > state) {
            if (mState == 4) {
                o0();
            } else if (mState == 3) {
                v0();
                mHost.s_2.callbacks.removeAll(mBack);
            } else if (mState == 2) {
                dropView();
            } else {
                if (mViewMade) f0();
                mBack.clear();
                mHost = null;
            }
            mState--;
            if (mChild != null) mChild.dispatch(mState);
        }
    }

    void makeView() {
        ViewGroup container = mContainerId == 0 ? null : mManager.container(mContainerId);
        if (container != null && mEnter != null) TransitionManager.beginDelayedTransition(container, (Transition) mEnter);
        mView = e0(mHost.getLayoutInflater(), container, null);
        mViewMade = true;
        if (mView == null) return;
        if (container != null) {
            container.addView(mView);
        } else {
            mDialog = new Dialog(mHost);
            mDialog.setContentView(mView);
            mDialog.setOnDismissListener(dialog -> mManager.remove(this));
            mDialog.show();
        }
    }

    void dropView() {
        if (mDialog != null) {
            Dialog dialog = mDialog;
            mDialog = null;
            dialog.dismiss();
        } else if (mView != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        mView = null;
    }

    public o r() { return mHost; }

    public Context u() { return mHost; }

    /**
     * Builds a manager even before attach, where the library throws IllegalStateException.
     */
    public FragmentManager t() {
        if (mChild == null) mChild = new FragmentManager(mHost, this);
        return mChild;
    }

    /**
     * Returns null when detached, where the library's requireActivity throws
     * IllegalStateException.
     */
    public o C0() { return mHost; }

    /**
     * Returns null when detached too, where the library's requireContext throws
     * IllegalStateException.
     */
    public Context D0() { return mHost; }

    public Resources L() { return mHost.getResources(); }

    /**
     * Before attach this fails on a null host, where the library throws IllegalStateException.
     */
    public String P(int resId) { return mHost.getString(resId); }

    public l Q() { return mTarget; }

    /**
     * Has no state check, where the library throws IllegalStateException once the fragment is
     * added and its state saved.
     */
    public void I0(Bundle args) { t_2 = args; }

    public void J0(Object transition) { mEnter = transition; }

    public void P0(l target, int requestCode) {
        mTarget = target;
        w_2 = requestCode;
    }

    public void R0(Intent intent) { mHost.startActivity(intent); }

    public void X0(FragmentManager manager, String tag) { new a(manager).h(0, this, tag, 1).e(); }

    public void dismiss() {
        if (mDialog != null) mDialog.dismiss();
    }

    public void b0(Bundle savedInstanceState) {}

    public View e0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return null; }

    public void f0() {}

    public void o0() {}

    public void s0() {}

    public void v0() {}

    public void W(int requestCode, int resultCode, Intent data) {}
}
