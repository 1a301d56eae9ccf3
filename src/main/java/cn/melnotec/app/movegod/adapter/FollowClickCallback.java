/*
 * Receives the row position that FollowClickListener reports when a follow button is tapped.
 */
package cn.melnotec.app.movegod.adapter;

public interface FollowClickCallback {

    void onItemClick(int p);

}
