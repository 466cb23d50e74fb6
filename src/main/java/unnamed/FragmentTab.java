/*
 * Pairs a tab title with an already created fragment and an index that defaults to 0.
 * createFragment returns that same stored instance on every call.
 */
package unnamed;

import com.syvetor.basis.base.fragment.BaseFragment;

public class FragmentTab<T extends BaseFragment> implements TabInfo {

	private final String title;
	private final T fragment;
	private int index;

	public FragmentTab(String title, T fragment) {
		this.title = title;
		this.fragment = fragment;
	}

	@Override
	public T createFragment() {

		return fragment;
	}

	public void setIndex(int index){
		this.index = index;
	}

	public int getIndex(){
		return index;
	}

	@Override
	public String title() {
		return title;
	}

	public FragmentTab(String title, T fragment,int index) {
		this.title = title;
		this.fragment = fragment;
		this.index = index;
	}
}
