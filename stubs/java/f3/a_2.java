/*
 * Stand-in for the list-adapter library's MultiItemEntity (BaseRecyclerViewAdapterHelper, not
 * served by any registry), under the name the app calls: a list item that tells its view type.
 */
package f3;

public interface a_2 {
    int getItemType();
}
