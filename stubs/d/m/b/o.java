// Stands in for the support library's FragmentActivity: hosts the fragments and the back-press dispatcher.
package d.m.b;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

public class o extends Activity {
    public final d.a.OnBackPressedDispatcher s_2 = new d.a.OnBackPressedDispatcher();
    private final FragmentManager fragments = new FragmentManager(this, null);

    public FragmentManager G() { return fragments; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragments.dispatch(2);
        if (savedInstanceState != null) fragments.restore(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        d.p.r.a().activityStarted(1);
        fragments.dispatch(3);
        fragments.flush();
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragments.dispatch(4);
    }

    @Override
    protected void onPause() {
        fragments.dispatch(3);
        super.onPause();
    }

    @Override
    protected void onStop() {
        fragments.dispatch(2);
        // Only counts down, so no ON_STOP is ever sent, where the library's ProcessLifecycleOwner
        // sends it shortly after the last activity stops.
        d.p.r.a().activityStarted(-1);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        fragments.dispatch(0);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        fragments.save(outState);
    }

    @Override
    public void onBackPressed() {
        if (s_2.onBackPressed()) return;
        if (fragments.stack.isEmpty()) super.onBackPressed();
        else fragments.X();
    }
}
