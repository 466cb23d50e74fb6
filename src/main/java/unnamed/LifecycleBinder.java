/*
 * Attaches LifecycleObservers to an activity's lifecycle. attachObserver picks a binder by
 * activity type, binds the observer and returns the binder, which detachObserver later uses to
 * remove that observer. A FragmentActivity binder uses the activity's own Lifecycle. Any other
 * activity uses the lifecycle of a tagged LifecycleFragment in its framework fragment manager,
 * created on first bind.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.talratra.guang.adcore.ad.lifecycle.AutoUnregisterLifeObserver;
import com.talratra.guang.adcore.ad.lifecycle.LifecycleFragment;

public class LifecycleBinder {

   /**
    * A null binder is ignored, so callers can detach without checking whether they ever attached.
    */
   public static void detachObserver(LifecycleBinder.ObserverBinder binder, LifecycleObserver observer) {
      long startTime = System.currentTimeMillis();
      if (binder != null) {
         binder.unbind(observer);
      }

      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1712487196318L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }

   /**
    * Each call creates a new binder. Keep the returned binder and pass it to detachObserver with
    * the same observer to remove it.
    */
   public static LifecycleBinder.ObserverBinder attachObserver(Activity activity, LifecycleObserver observer) {
      long startTime = System.currentTimeMillis();
      LifecycleBinder.ObserverBinder binder;
      // FragmentActivity is tested first because it is also an Activity, and only this branch can
      // use the androidx lifecycle directly.
      if (activity instanceof FragmentActivity) {
         binder = new LifecycleBinder.FragmentActivityBinder((FragmentActivity) activity);
      } else {
         binder = new LifecycleBinder.ActivityBinder(activity);
      }

      binder.bind(observer);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1712487196318L) {
         System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      return binder;
   }

   public interface ObserverBinder {

      void bind(LifecycleObserver observer);

      void unbind(LifecycleObserver observer);
   }

   // Plain activities get a headless LifecycleFragment to host the observers
   public static final class ActivityBinder implements LifecycleBinder.ObserverBinder {

      /**
       * The same tag is used to look up and to add the lifecycle fragment, so later binds and
       * unbinds on this activity find the existing fragment.
       */
      private static final String FRAGMENT_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
      private final Activity activity;

      public ActivityBinder(Activity activity) {
         this.activity = activity;
      }

      @Override
      public void bind(LifecycleObserver observer) {
         long startTime = System.currentTimeMillis();
         // A transaction is begun on every bind, but it is committed only when a new fragment has
         // to be added.
         FragmentTransaction transaction = this.activity.getFragmentManager().beginTransaction();
         Fragment fragment = this.activity.getFragmentManager().findFragmentByTag(FRAGMENT_TAG);
         if (fragment == null) {
            fragment = new LifecycleFragment();
            transaction.add(fragment, FRAGMENT_TAG);
            // commitAllowingStateLoss lets the add proceed even after the activity has saved its
            // state. The lifecycle is read from the fragment object right away instead of waiting
            // for the commit to run.
            transaction.commitAllowingStateLoss();
         }

         // The cast relies on the fragment under this tag being a LifecycleOwner; the fragment
         // added above is a LifecycleFragment.
         Lifecycle lifecycle = ((LifecycleOwner) fragment).getLifecycle();
         // An AutoUnregisterLifeObserver gets its lifecycle before addObserver, because
         // addObserver can dispatch catch-up events to the observer immediately.
         if (observer instanceof AutoUnregisterLifeObserver) {
            ((AutoUnregisterLifeObserver) observer).setLifecycle(lifecycle);
         }

         lifecycle.addObserver(observer);
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1712487196317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
      }

      @Override
      public void unbind(LifecycleObserver observer) {
         long startTime = System.currentTimeMillis();
         // If no fragment is found under the tag, there is no lifecycle to remove from and the
         // call does nothing.
         Fragment fragment = this.activity.getFragmentManager().findFragmentByTag(FRAGMENT_TAG);
         if (fragment != null) {
            ((LifecycleOwner) fragment).getLifecycle().removeObserver(observer);
         }

         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1712487196317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
      }
   }

   /**
    * Needs no helper fragment, because adding and removing observers go straight to the
    * FragmentActivity's own Lifecycle.
    */
   public static final class FragmentActivityBinder implements LifecycleBinder.ObserverBinder {

      private final FragmentActivity activity;

      public FragmentActivityBinder(FragmentActivity activity) {
         this.activity = activity;
      }

      @Override
      public void bind(LifecycleObserver observer) {
         long startTime = System.currentTimeMillis();
         this.activity.getLifecycle().addObserver(observer);
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1712487196317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
      }

      @Override
      public void unbind(LifecycleObserver observer) {
         long startTime = System.currentTimeMillis();
         this.activity.getLifecycle().removeObserver(observer);
         long elapsed = System.currentTimeMillis() - startTime;
         if (elapsed > 1712487196317L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }
      }
   }
}
