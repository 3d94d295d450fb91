/*
 * Resolves icon names to drawables by decoding image files from one fixed directory, which the
 * constructor checks once. Each name is taken as a path relative to that directory. A null name,
 * or a file that is missing or unreadable, yields null.
 */
package com.fenratec.salestrendz.service.resources;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;

public class ExternalDirectoryIconResolver implements IconResolver
{
  /**
   * the directory where icon files are located
   */
  private File directory;

  public ExternalDirectoryIconResolver(File baseDir)
  {
    // Rejecting a non-directory up front lets getIcon build child paths without checking the base
    // again.
    if (baseDir.isDirectory()) {
      this.directory = baseDir;
    } else {
      throw new IllegalArgumentException("baseDir must be a directory. " + baseDir + " is not.");
    }
  }

  @Override public Drawable getIcon(String iconName)
  {
    if (iconName == null) {
      return null;
    }

    File iconfile = new File(directory, iconName);
    if (iconfile.exists() && iconfile.canRead()) {
      Bitmap bitmap = BitmapFactory.decodeFile(iconfile.getAbsolutePath());
      Drawable drawable = new BitmapDrawable(bitmap);
      return drawable;
    }
    return null;
  }
}
