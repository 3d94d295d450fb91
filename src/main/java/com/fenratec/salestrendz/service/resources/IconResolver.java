package com.fenratec.salestrendz.service.resources;

import android.graphics.drawable.Drawable;

/**
 * Both resolvers here return null for a null name and for an icon they cannot find.
 */
public interface IconResolver
{
  /**
   * resolve an icon by its name
   *
   * @param iconName the name of the icon
   * @return a displayable asset or null
   */
  Drawable getIcon(String iconName);
}
