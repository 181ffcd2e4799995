/*
 * Holds the settings for the crop view and its output, gets its defaults from the no-argument
 * constructor and is passed on as a Parcelable. writeToParcel and the Parcel constructor must
 * handle fields in the same order and with the same encoding. Enums travel as ordinals, the
 * compress format travels by name, and the two CharSequences go through TextUtils. Adding,
 * removing or moving a field means changing both methods together.
 */
package com.prisario.photoeditor.crop;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Options of the crop view. Defaults are set in the constructor and all values can be passed
 * through a {@link Parcel}.
 */
public class CropImageOptions implements Parcelable {

  /**
   * The Parcelable creator that the platform looks up by this name to rebuild instances from a
   * Parcel.
   */
  public static final Parcelable.Creator CREATOR = new CropImageOptionsCreator();

  public int dpi;

  public CropShape cropShape;

  /**
   * Held in pixels. The constructor converts it from dp, as it does for the other thickness,
   * length, radius and size floats.
   */
  public float borderLineThickness;

  public float borderCornerLength;

  public Guidelines guidelines;

  public ScaleType scaleType;

  public boolean showCropOverlay;

  public boolean showProgressBar;

  public boolean autoZoomEnabled;

  public boolean multiTouchEnabled;

  public int maxZoom;

  public float initialCropWindowPaddingRatio;

  public boolean fixAspectRatio;

  public int aspectRatioX;

  public int aspectRatioY;

  public float borderCornerThickness;

  public int borderCornerColor;

  public float guidelinesThickness;

  public float touchRadius;

  public float indicatorSize;

  public int guidelinesColor;

  public float shadowThickness;

  public int borderColor;

  public int overlayColor;

  /**
   * Held in pixels, converted from 72 dp. At a density of 2.0 that gives 144, and the int cast
   * drops any fraction.
   */
  public int minCropWindowWidth;

  public int minCropWindowHeight;

  /**
   * Plain numbers with no dp conversion, unlike the crop-window minimum above.
   */
  public int minCropResultWidth;

  public int minCropResultHeight;

  public int maxCropResultWidth;

  public int maxCropResultHeight;

  public CharSequence activityTitle;

  public int activityMenuIconColor;

  /**
   * Null by default. It is written and read with writeString and readString, which keep null.
   */
  public String outputUriString;

  public Bitmap.CompressFormat outputCompressFormat;

  public int outputCompressQuality;

  public int outputRequestWidth;

  public int outputRequestHeight;

  public OutputRequestSizeOptions outputRequestSizeOptions;

  public boolean flipHorizontally;

  /**
   * Null by default. readParcelable gives null back when null was written.
   */
  public Rect initialCropWindowRect;

  public int initialRotation;

  public boolean allowRotation;

  public boolean allowFlipping;

  public boolean allowCounterRotation;

  public int rotationDegrees;

  public boolean flipVertically;

  public boolean showIntentChooser;

  public CharSequence customOutputText;

  public int toolbarColor;

  /**
   * Creates options with default values.
   */
  public CropImageOptions() {
    // Resources.getSystem() gives device-wide metrics, not those of any activity. At density 3.0,
    // the 3 dp border becomes 9.0 px.
    DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
    dpi = 203;
    cropShape = CropShape.RECTANGLE;
    borderLineThickness = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, displayMetrics);
    borderCornerLength =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, displayMetrics);
    guidelines = Guidelines.ON_TOUCH;
    scaleType = ScaleType.FIT_CENTER;
    showCropOverlay = true;
    showProgressBar = true;
    autoZoomEnabled = true;
    multiTouchEnabled = false;
    maxZoom = 2;
    initialCropWindowPaddingRatio = 0;
    fixAspectRatio = false;
    aspectRatioX = 1;
    aspectRatioY = 1;
    borderCornerThickness =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, displayMetrics);
    // White at 170/255 alpha, about 67% opacity. borderColor uses the same value.
    borderCornerColor = Color.argb(170, 255, 255, 255);
    guidelinesThickness =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics);
    touchRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, displayMetrics);
    indicatorSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, displayMetrics);
    guidelinesColor = Color.WHITE;
    shadowThickness = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics);
    borderColor = Color.argb(170, 255, 255, 255);
    // Black at 119/255 alpha, about 47% opacity.
    overlayColor = Color.argb(119, 0, 0, 0);
    minCropWindowWidth =
        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72f, displayMetrics);
    minCropWindowHeight =
        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72f, displayMetrics);
    minCropResultWidth = 40;
    minCropResultHeight = 40;
    maxCropResultWidth = 99999;
    maxCropResultHeight = 99999;
    activityTitle = "";
    activityMenuIconColor = 0;
    outputUriString = null;
    outputCompressFormat = Bitmap.CompressFormat.JPEG;
    outputCompressQuality = 90;
    outputRequestWidth = 0;
    outputRequestHeight = 0;
    outputRequestSizeOptions = OutputRequestSizeOptions.NONE;
    flipHorizontally = false;
    initialCropWindowRect = null;
    initialRotation = -1;
    allowRotation = true;
    allowFlipping = true;
    allowCounterRotation = false;
    rotationDegrees = 90;
    flipVertically = false;
    showIntentChooser = false;
    customOutputText = null;
    toolbarColor = 0;
  }

  /**
   * Reads fields in exactly the order writeToParcel writes them. One field out of step shifts
   * every value after it.
   */
  protected CropImageOptions(Parcel in) {
    dpi = in.readInt();
    // Enum values are rebuilt from their ordinal index, so reordering the constants of CropShape,
    // Guidelines, ScaleType or OutputRequestSizeOptions changes what a stored index means.
    cropShape = CropShape.values()[in.readInt()];
    borderLineThickness = in.readFloat();
    borderCornerLength = in.readFloat();
    guidelines = Guidelines.values()[in.readInt()];
    scaleType = ScaleType.values()[in.readInt()];
    showCropOverlay = in.readByte() != 0;
    showProgressBar = in.readByte() != 0;
    autoZoomEnabled = in.readByte() != 0;
    multiTouchEnabled = in.readByte() != 0;
    maxZoom = in.readInt();
    initialCropWindowPaddingRatio = in.readFloat();
    fixAspectRatio = in.readByte() != 0;
    aspectRatioX = in.readInt();
    aspectRatioY = in.readInt();
    borderCornerThickness = in.readFloat();
    borderCornerColor = in.readInt();
    guidelinesThickness = in.readFloat();
    touchRadius = in.readFloat();
    indicatorSize = in.readFloat();
    guidelinesColor = in.readInt();
    shadowThickness = in.readFloat();
    borderColor = in.readInt();
    overlayColor = in.readInt();
    minCropWindowWidth = in.readInt();
    minCropWindowHeight = in.readInt();
    minCropResultWidth = in.readInt();
    minCropResultHeight = in.readInt();
    maxCropResultWidth = in.readInt();
    maxCropResultHeight = in.readInt();
    // CHAR_SEQUENCE_CREATOR is the reading counterpart of TextUtils.writeToParcel used in
    // writeToParcel.
    activityTitle = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
    activityMenuIconColor = in.readInt();
    outputUriString = in.readString();
    // Matches the name written by writeToParcel. A name that is not a Bitmap.CompressFormat
    // constant makes valueOf throw IllegalArgumentException.
    outputCompressFormat = Bitmap.CompressFormat.valueOf(in.readString());
    outputCompressQuality = in.readInt();
    outputRequestWidth = in.readInt();
    outputRequestHeight = in.readInt();
    outputRequestSizeOptions = OutputRequestSizeOptions.values()[in.readInt()];
    flipHorizontally = in.readByte() != 0;
    initialCropWindowRect = in.readParcelable(Rect.class.getClassLoader());
    initialRotation = in.readInt();
    allowRotation = in.readByte() != 0;
    allowFlipping = in.readByte() != 0;
    allowCounterRotation = in.readByte() != 0;
    rotationDegrees = in.readInt();
    flipVertically = in.readByte() != 0;
    showIntentChooser = in.readByte() != 0;
    customOutputText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
    toolbarColor = in.readInt();
  }

  @Override
  public int describeContents() {
    // 0 means the parcel carries no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(dpi);
    // Calling ordinal() requires the enum fields to be non-null before writing, or a
    // NullPointerException is thrown.
    dest.writeInt(cropShape.ordinal());
    dest.writeFloat(borderLineThickness);
    dest.writeFloat(borderCornerLength);
    dest.writeInt(guidelines.ordinal());
    dest.writeInt(scaleType.ordinal());
    dest.writeByte((byte) (showCropOverlay ? 1 : 0));
    dest.writeByte((byte) (showProgressBar ? 1 : 0));
    dest.writeByte((byte) (autoZoomEnabled ? 1 : 0));
    dest.writeByte((byte) (multiTouchEnabled ? 1 : 0));
    dest.writeInt(maxZoom);
    dest.writeFloat(this.initialCropWindowPaddingRatio);
    dest.writeByte((byte) (fixAspectRatio ? 1 : 0));
    dest.writeInt(aspectRatioX);
    dest.writeInt(aspectRatioY);
    dest.writeFloat(borderCornerThickness);
    dest.writeInt(borderCornerColor);
    dest.writeFloat(guidelinesThickness);
    dest.writeFloat(touchRadius);
    dest.writeFloat(indicatorSize);
    dest.writeInt(guidelinesColor);
    dest.writeFloat(shadowThickness);
    dest.writeInt(borderColor);
    dest.writeInt(overlayColor);
    dest.writeInt(minCropWindowWidth);
    dest.writeInt(minCropWindowHeight);
    dest.writeInt(minCropResultWidth);
    dest.writeInt(minCropResultHeight);
    dest.writeInt(maxCropResultWidth);
    dest.writeInt(maxCropResultHeight);
    TextUtils.writeToParcel(activityTitle, dest, flags);
    dest.writeInt(activityMenuIconColor);
    dest.writeString(outputUriString);
    // Written by name rather than ordinal, and read back with valueOf.
    dest.writeString(outputCompressFormat.name());
    dest.writeInt(outputCompressQuality);
    dest.writeInt(outputRequestWidth);
    dest.writeInt(outputRequestHeight);
    dest.writeInt(outputRequestSizeOptions.ordinal());
    dest.writeInt(flipHorizontally ? 1 : 0);
    dest.writeParcelable(initialCropWindowRect, flags);
    dest.writeInt(initialRotation);
    dest.writeByte((byte) (allowRotation ? 1 : 0));
    dest.writeByte((byte) (allowFlipping ? 1 : 0));
    dest.writeByte((byte) (allowCounterRotation ? 1 : 0));
    dest.writeInt(rotationDegrees);
    dest.writeByte((byte) (flipVertically ? 1 : 0));
    dest.writeByte((byte) (showIntentChooser ? 1 : 0));
    TextUtils.writeToParcel(customOutputText, dest, flags);
    dest.writeInt(toolbarColor);
  }
}
