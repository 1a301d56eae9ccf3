/*
 * The three states a crop frame's current operation can be in.
 */
package cn.melnotec.app.utils.corppicture;

/**
 * 裁剪框当前的操作：无、移动、拉伸
 */
public enum ModifyMode {
    None, Move, Grow
}
