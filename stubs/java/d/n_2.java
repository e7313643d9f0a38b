package d;

import android.app.Activity;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultRegistry;
import androidx.appcompat.widget.ActionBarContainer;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.C_2;
import androidx.fragment.app.FragmentController;
import androidx.fragment.app.q_2;

import h.v1_2;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for AppCompat's activity base, over the framework Activity: the content sits below a
 * Toolbar action bar, permission results go back to their launchers in {@link #k}.
 */
public class n_2 extends Activity {
    public final ActivityResultRegistry k = new ActivityResultRegistry(this);
    public final AtomicInteger j = new AtomicInteger();
    public final FragmentController q = new FragmentController(new q_2(new C_2(this)));
    private X actionBar;

    /** The action bar. */
    public X j() {
        if (actionBar == null) {
            Toolbar toolbar = new Toolbar(this);
            actionBar = new X(new ActionBarContainer(this), new v1_2(toolbar, getTitle()));
            actionBar.d.addView(toolbar);
            setActionBar(toolbar);
        }
        return actionBar;
    }

    /**
     * Unlike AppCompat, which inflates the layout into its own decor's content frame, this stub
     * stacks the layout under a framework Toolbar set as the action bar, inside a vertical
     * LinearLayout.
     */
    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(j().d);
        getLayoutInflater().inflate(layoutResID, root);
        super.setContentView(root);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        k.dispatch(requestCode, grantResults);
    }
}
