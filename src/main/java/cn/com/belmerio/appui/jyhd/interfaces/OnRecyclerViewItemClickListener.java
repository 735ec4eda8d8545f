/*
 * Item-click callback passing a position and a generically typed item.
 */
package cn.com.belmerio.appui.jyhd.interfaces;

public interface OnRecyclerViewItemClickListener {

    <T> void OnItemClickListener(int position, T info);

}
