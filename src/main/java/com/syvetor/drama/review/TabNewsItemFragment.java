/*
 * Shows the content of one news channel inside a container, using a fragment that the DpProvider
 * component supplies. newInstance stores the channel and the needRefresh flag in the arguments.
 * onViewCreated reads them and asks the provider, reached through ComponentManager, to load a
 * fragment for that channel. The provider's callback passes the loaded fragment to showDpFragment,
 * which registers it with attachFragment and then places it into id_dp_content through the child
 * fragment manager.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.R;

import kotlin.jvm.functions.Function1;
import unnamed.ItemDescriptor;
import unnamed.StringDecoder;
import kotlin.Unit;

public class TabNewsItemFragment extends LayoutBaseFragment {

    public static TabNewsItemFragment newInstance(String channle,boolean needRefresh) {
        Bundle args = new Bundle();
        args.putString(CHANNEL, channle);
        args.putBoolean(NEED_REFRESH,needRefresh);
        TabNewsItemFragment suggestionsFragment = new TabNewsItemFragment();
        suggestionsFragment.setArguments(args);
        return suggestionsFragment;
    }
    /**
     * Static constants are set when the class is initialized, before newInstance can first run, so
     * declaring them after the method is harmless.
     */
    private static final String CHANNEL = StringDecoder.decode( new byte[] { }, new byte[] { });
    private int retryCount;
    private static final String NEED_REFRESH = StringDecoder.decode( new byte[] { }, new byte[] { });
    /**
     * Copied from the arguments in onViewCreated and later passed to attachFragment. It stays
     * false if the arguments are null.
     */
    private boolean needRefresh;
    private boolean hasDoneReplaceDpRefresh;

    /**
     * Does nothing unless this fragment is still added, because the child fragment manager cannot
     * be used reliably once it is detached. Any exception from the attach or the commit is caught,
     * and the content is then simply not shown.
     */
    private void showDpFragment(Fragment fragment) {
        if (isAdded()) {
            try {
                // message strings are built and discarded
                StringDecoder.decode( new byte[] { }, new byte[] { });
                String attachMessage = this + StringDecoder.decode( new byte[] { }, new byte[] { });

                ComponentManager.Companion.getInstance().getComponents().getDpProvider()
                        .attachFragment(fragment,needRefresh,1);

                // replace removes whatever was already in the container, so only the most recently
                // delivered fragment stays. commitNowAllowingStateLoss runs the change at once and
                // does not throw if state has already been saved.
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.id_dp_content, fragment)
                        .commitNowAllowingStateLoss();

                StringDecoder.decode( new byte[] { -44, -94, -118, -45, -81, -87 },
                        new byte[] { 49, 57, 48, 52, 51, 54, 54, 57, 56, 55 });
                String attachedMessage = this + StringDecoder.decode( new byte[] { 101, 88, 82, 122, 86, 65, 69, 112,
                        76, 82, 92, 127, 66, 85, 84, 91, 83, 87, 76, 23, 80, 93, 84, 20, 64, 94, 89, 78, 124, 71, 119,
                        75, 81, 83, 94, 83, 88, 77, 24, 83, 94, 87, 85, 26 },
                        new byte[] { 49, 57, 48, 52, 51, 54, 54, 57, 56, 55 });
            } catch (Exception exceptiong) {
                StringDecoder.decode( new byte[] { }, new byte[] { });
            }
        } else {
            if (getView() != null) {
                return;
            }
            StringDecoder.decode( new byte[] { }, new byte[] { });
            String skipMessage = this + StringDecoder.decode( new byte[] { }, new byte[] { });
        }
    }

    @Override
    public int layoutResID() {
        return R.layout.video_tabs_news_view_item_fragment_layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments, no channel is known, so nothing is requested and the container stays
        // empty.
        if(getArguments() ==  null){
            return;
        }
        String channle = getArguments().getString(CHANNEL);
        needRefresh = getArguments().getBoolean(NEED_REFRESH);
        StringDecoder.decode( new byte[] { }, new byte[] { });
        String createMessage = StringDecoder.decode( new byte[] { }, new byte[] { }) + (getView() == null);

        // The callback may arrive at any time after this request, which is why showDpFragment
        // checks isAdded again instead of relying on this fragment's state at this moment.
        ComponentManager.Companion.getInstance().getComponents().getDpProvider()
                .loadFragment(getContext(),channle,new ItemDescriptor("", ""), new Function1<Fragment, Unit>() {
                    @Override
                    public Unit invoke(Fragment fragment) {
                        StringDecoder.decode( new byte[] { }, new byte[] { });
                        String loadedMessage = TabNewsItemFragment.this + channle
                                + StringDecoder.decode( new byte[] { }, new byte[] { });
                        showDpFragment(fragment);
                        return null;
                    }
                });
    }


    /**
     * FragmentStatePagerAdapter hands saved state to a page it recreates through this method.
     * Because super is not called, a recreated page starts empty and loads its channel again in
     * onViewCreated.
     */
    @Override
    public void setInitialSavedState(@Nullable SavedState savedState) {
        // saved state is ignored
    }
}
