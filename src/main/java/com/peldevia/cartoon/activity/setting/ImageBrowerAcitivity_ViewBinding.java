/*
 * Butter Knife binding for ImageBrowerAcitivity. It finds the image view in the source view, or
 * the decor view by default, stores it in mImageView, and clears it on unbind. A second unbind
 * throws.
 */
package com.peldevia.cartoon.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldevia.cartoon.R;

public class ImageBrowerAcitivity_ViewBinding implements Unbinder {
  private ImageBrowerAcitivity target;

  @UiThread
  public ImageBrowerAcitivity_ViewBinding(ImageBrowerAcitivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageBrowerAcitivity_ViewBinding(ImageBrowerAcitivity target, View source) {
    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageBrowerAcitivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
  }
}
