/*
 * Holds the zoom scale and pan offsets shared between a touch listener and the views observing
 * them. A setter marks the state changed only when its value differs. notifyObservers therefore
 * reaches observers only after a real change, and the caller must make that call.
 */
package cn.melnotec.app.picturemanagement;

import java.util.Observable;

public final class ZoomState extends Observable {
	private float scale;
	private float offsetX;
	private float offsetY;

	public float getOffsetX() {
		return offsetX;
	}

	/**
	 * For a positive scale this returns scale when aspectRatio is at least 1, and
	 * scale*aspectRatio otherwise.
	 */
	public float getClampedScale(float aspectRatio) {
		return Math.min(scale, this.scale * aspectRatio);
	}

	public float getOffsetY() {
		return offsetY;
	}

	public float getInverseClampedScale(float aspectRatio) {
		return Math.min(scale, this.scale / aspectRatio);
	}

	public float getScale() {
		return scale;
	}

	public void setOffsetX(float offsetX) {
		if (offsetX != this.offsetX) {
			this.offsetX = offsetX;
			setChanged();
		}
	}

	public void setOffsetY(float offsetY) {
		if (offsetY != this.offsetY) {
			this.offsetY = offsetY;
			setChanged();
		}
	}

	public void setScale(float scale) {
		if (scale != this.scale) {
			this.scale = scale;
			setChanged();
		}
	}

}
