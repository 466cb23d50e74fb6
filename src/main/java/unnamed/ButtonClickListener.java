package unnamed;

public interface ButtonClickListener {

    /**
     * 按钮点击回调
     *
     * @param type 点击类型
     */
    void onButtonClick(int type);
}
