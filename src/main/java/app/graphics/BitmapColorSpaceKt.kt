/*
 * Converts between Android framework color spaces and Compose color spaces, and creates bitmaps in
 * a Compose color space. The two converters are mirror tables over the same fifteen named spaces,
 * so a named space survives a round trip: Compose DisplayP3 becomes Named.DISPLAY_P3 and maps back
 * to DisplayP3. Any space outside the table becomes sRGB in either direction. createBitmap uses
 * toFrameworkColorSpace, so its color space argument goes through the same table. The @JvmStatic
 * members can be called from Java as static methods.
 */
package app.graphics

import android.graphics.Bitmap
import android.graphics.ColorSpace as FrameworkColorSpace
import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import app.imagebitmap.toBitmapConfig

object BitmapColorSpaceKt {
	
	/**
	 * A bitmap that reports no color space is treated as sRGB, so callers always get a non-null
	 * Compose color space.
	 */
	@JvmStatic
	public fun Bitmap.fromBitmap(): ColorSpace {
		return colorSpace?.fromFrameworkColorSpace() ?: ColorSpaces.Srgb
	}
	
	/**
	 * Compares the receiver with the named instances in a fixed order and returns the first match,
	 * so the result is always one of the listed Compose spaces.
	 */
	@JvmStatic
	public fun FrameworkColorSpace.fromFrameworkColorSpace(): ColorSpace {
		// equals checks the receiver against the framework's instance for that name, which
		// ColorSpace.get returns for each named space.
		return if (equals(FrameworkColorSpace.get(FrameworkColorSpace.Named.SRGB)))
			ColorSpaces.Srgb
		else
			if (equals(FrameworkColorSpace.get(FrameworkColorSpace.Named.ACES)))
				ColorSpaces.Aces
			else
				if (equals(FrameworkColorSpace.get(FrameworkColorSpace.Named.ACESCG)))
					ColorSpaces.Acescg
				else
					if (equals(FrameworkColorSpace.get(FrameworkColorSpace.Named.ADOBE_RGB)))
						ColorSpaces.AdobeRgb
					else
						if (equals(FrameworkColorSpace.get(FrameworkColorSpace.Named.BT2020)))
							ColorSpaces.Bt2020
						else
							if (equals(FrameworkColorSpace.get(FrameworkColorSpace.Named.BT709)))
								ColorSpaces.Bt709
							else
								if (equals(FrameworkColorSpace.get(FrameworkColorSpace.Named.CIE_LAB)))
									ColorSpaces.CieLab
								else
									if (equals(FrameworkColorSpace.get(FrameworkColorSpace.Named.CIE_XYZ)))
										ColorSpaces.CieXyz
									else
										if (equals(FrameworkColorSpace.get(FrameworkColorSpace.Named.DCI_P3)))
											ColorSpaces.DciP3
										else
											if (equals(FrameworkColorSpace.get(FrameworkColorSpace.Named.DISPLAY_P3)))
												ColorSpaces.DisplayP3
											else
												if (equals(FrameworkColorSpace.get(FrameworkColorSpace.Named.EXTENDED_SRGB)))
													ColorSpaces.ExtendedSrgb
												else
													if (equals(FrameworkColorSpace.get(FrameworkColorSpace.Named.LINEAR_EXTENDED_SRGB)))
														ColorSpaces.LinearExtendedSrgb
													else
														if (equals(FrameworkColorSpace.get(FrameworkColorSpace.Named.LINEAR_SRGB)))
															ColorSpaces.LinearSrgb
														else
															if (equals(FrameworkColorSpace.get(FrameworkColorSpace.Named.NTSC_1953)))
																ColorSpaces.Ntsc1953
															else
																if (equals(FrameworkColorSpace.get(FrameworkColorSpace.Named.PRO_PHOTO_RGB)))
																	ColorSpaces.ProPhotoRgb
																else
																	if (equals(FrameworkColorSpace.get(FrameworkColorSpace.Named.SMPTE_C)))
																		// SMPTE_C is the last named space checked; a color
																		// space matching none of the entries, such as a
																		// custom ICC space, falls through to sRGB.
																		ColorSpaces.SmpteC
																	else
																		ColorSpaces.Srgb
	}
	
	/**
	 * Creates a bitmap with no display metrics; the integer config is turned into a Bitmap.Config
	 * by toBitmapConfig.
	 */
	@JvmStatic
	public fun createBitmap(width: Int, height: Int, config: Int, hasAlpha: Boolean, colorSpace: ColorSpace): Bitmap {
		// The framework accepts only RGB color spaces here, so mapping CieLab or CieXyz produces a
		// space this call rejects; width and height must be greater than zero.
		return Bitmap.createBitmap(null,
			width, height, toBitmapConfig(config),
			hasAlpha,
			colorSpace.toFrameworkColorSpace())
	}
	
	/**
	 * Maps a Compose color space to its framework counterpart by name; an unlisted space, such as
	 * a custom RGB space, is mapped as SRGB.
	 */
	@JvmStatic
	public fun ColorSpace.toFrameworkColorSpace(): FrameworkColorSpace {
		return FrameworkColorSpace.get(
		if (equals(ColorSpaces.Srgb))
			FrameworkColorSpace.Named.SRGB
		else
			if (equals(ColorSpaces.Aces))
				FrameworkColorSpace.Named.ACES
			else
				if (equals(ColorSpaces.Acescg))
					FrameworkColorSpace.Named.ACESCG
				else
					if (equals(ColorSpaces.AdobeRgb))
						FrameworkColorSpace.Named.ADOBE_RGB
					else
						if (equals(ColorSpaces.Bt2020))
							FrameworkColorSpace.Named.BT2020
						else
							if (equals(ColorSpaces.Bt709))
								FrameworkColorSpace.Named.BT709
							else
								if (equals(ColorSpaces.CieLab))
									FrameworkColorSpace.Named.CIE_LAB
								else
									if (equals(ColorSpaces.CieXyz))
										FrameworkColorSpace.Named.CIE_XYZ
									else
										if (equals(ColorSpaces.DciP3))
											FrameworkColorSpace.Named.DCI_P3
										else
											if (equals(ColorSpaces.DisplayP3))
												FrameworkColorSpace.Named.DISPLAY_P3
											else
												if (equals(ColorSpaces.ExtendedSrgb))
													FrameworkColorSpace.Named.EXTENDED_SRGB
												else
													if (equals(ColorSpaces.LinearExtendedSrgb))
														FrameworkColorSpace.Named.LINEAR_EXTENDED_SRGB
													else
														if (equals(ColorSpaces.LinearSrgb))
															FrameworkColorSpace.Named.LINEAR_SRGB
														else
															if (equals(ColorSpaces.Ntsc1953))
																FrameworkColorSpace.Named.NTSC_1953
															else
																if (equals(ColorSpaces.ProPhotoRgb))
																	FrameworkColorSpace.Named.PRO_PHOTO_RGB
																else
																	if (equals(ColorSpaces.SmpteC))
																		FrameworkColorSpace.Named.SMPTE_C
																	else
																		FrameworkColorSpace.Named.SRGB)
	}
}
