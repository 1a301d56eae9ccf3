package cn.melnotec.app.utils.corppicture;

/**
 * 裁剪界面的状态，由 CropImageActivity 交给 CropImageView
 */
public class CropState {

    /** 正在保存时为 true，此时不接受触摸 */
    public boolean busy;
    /** 有多个裁剪框待选时为 true */
    public boolean waitingToPick;
    public CropHighlightView selectedHighlight;
}
