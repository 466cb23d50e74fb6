/*
 * Dialog that keeps one ItemSelectListener for reporting the ExpandItem the user picks; it is
 * built from a context, a title and a list of items.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.talratra.guang.debugtools.model.subitem.ExpandItem;

import java.util.List;

/**
 * @description: 可扩展项对话框
 */
public class ExpandItemDialog extends Dialog {


	private ItemSelectListener itemSelectListener;


	public ExpandItemDialog(Context context, String title, List<ExpandItem> items) {
		super(context);
	}

	/**
	 * 设置选项监听器
	 */
	public void setItemSelectListener(ItemSelectListener listener) {
		long l = System.currentTimeMillis();
		// A later call replaces the earlier listener, and passing null clears it.
		this.itemSelectListener = listener;
		long l2 = System.currentTimeMillis() - l;
		if (l2 > 1712487197364L) {
			System.out.println(l2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * 选项选择回调接口
	 */
	public interface ItemSelectListener {

		/**
		 * Receives the ExpandItem the user chose.
		 */
		void onItemSelected(ExpandItem item);
	}
}
