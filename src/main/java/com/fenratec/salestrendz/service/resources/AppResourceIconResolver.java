/*
 * Looks up a drawable by name among the given package's resources and returns it, or null when the
 * name is null or no drawable of that name exists.
 */
package com.fenratec.salestrendz.service.resources;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class AppResourceIconResolver implements IconResolver
{
  private final static String DRAWABLE_TYPE = "drawable";

  private Resources resources;
  private String resourcesPackage;

  public AppResourceIconResolver(Resources resources, String resourcesPackage)
  {
    this.resources = resources;
    this.resourcesPackage = resourcesPackage;
  }

  @Override
  public Drawable getIcon(String iconName)
  {
    if (iconName != null) {
      int resourceId = resources.getIdentifier(iconName, AppResourceIconResolver.DRAWABLE_TYPE, resourcesPackage);
      // getIdentifier returns 0 when no matching resource is found, so 0 means the icon is absent
      // here.
      if (resourceId != 0) {
        return resources.getDrawable(resourceId);
      }
    }
    return null;
  }
}
