package unnamed;

import androidx.fragment.app.Fragment;

/**
 * 业务层面：启动Activity或函数。
 * 也可以说成：启动【容器】获取实例
 */
public interface FragmentHost2 extends ContentHolder{
    void startActivity();
    /**
     *
     * @return Fragment instance
     */
    Fragment getFragment();
}
