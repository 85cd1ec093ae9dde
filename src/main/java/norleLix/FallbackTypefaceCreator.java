/*
 * Builds platform Typefaces from app font resources, or from font files opened through a
 * ContentResolver, using the android.graphics.fonts Font and FontFamily builders that exist from
 * API 29. Each creation path loads every font it can into one FontFamily and skips fonts that fail
 * to load. It then picks the family member whose weight and slant best match the requested
 * Typeface style flags, and gives that member's style to a CustomFallbackBuilder typeface. A path
 * that loads no font, or hits an unexpected exception, returns null, so callers must treat null as
 * failure.
 */
package norleLix;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.provider.FontsContractCompat;

import java.io.IOException;

public class FallbackTypefaceCreator extends TypefaceCreatorBase {
    /**
     * Maps the BOLD and ITALIC flags to weight 700 or 400 and to an italic or upright slant, then
     * scans the family for the lowest distance. Both callers build the family only after adding a
     * first font, so index 0 always exists. Because the comparison is strict less-than, the
     * earliest font wins a tie.
     */
    private Font findClosestFont(FontFamily family, int style) {
        boolean wantBold = (style & Typeface.BOLD) != 0;
        boolean wantItalic = (style & Typeface.ITALIC) != 0;
        FontStyle bestFontStyle = new FontStyle(wantBold ? FontStyle.FONT_WEIGHT_BOLD : FontStyle.FONT_WEIGHT_NORMAL, wantItalic ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT);
        Font bestFont = family.getFont(0);
        int bestDistance = styleDistance(bestFontStyle, bestFont.getStyle());
        for (int i = 1; i < family.getSize(); ++i) {
            Font font = family.getFont(i);
            int distance = styleDistance(bestFontStyle, font.getStyle());
            if (distance < bestDistance) {
                bestFont = font;
                bestDistance = distance;
            }
        }
        return bestFont;
    }
    /**
     * Each full 100 of weight difference counts 1 and a slant mismatch counts 2. Example: when 700
     * italic is wanted, a 400 upright font scores 3 + 2 = 5 and a 700 upright font scores 0 + 2 =
     * 2. Integer division makes a 650 and a 700 weight score the same, 0.
     */
    private static int styleDistance(FontStyle style, FontStyle anotherStyle) {
        return Math.abs(style.getWeight() - anotherStyle.getWeight()) / 100 + (style.getSlant() == anotherStyle.getSlant() ? 0 : 2);
    }
    @Override
    public Typeface createFromFontInfoSet(Context context, FontResourcesParserCompat.FontFamilyFilesResourceEntry font,
                                          Resources resources, int style) {
        try {
            FontFamily.Builder familyBuilder = null;
            // A resource that fails to load is skipped, so one bad entry does not abort the whole
            // set.
            for (FontResourcesParserCompat.FontFileResourceEntry info : font.getEntries()) {
                Font platformFont;
                try {
                    platformFont = new Font.Builder(resources, info.getResourceId())
                            .setWeight(info.getWeight())
                            .setSlant(info.isItalic() ? FontStyle.FONT_SLANT_ITALIC
                                    : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(info.getTtcIndex())
                            .setFontVariationSettings(info.getVariationSettings()).build();
                } catch (IOException e) {
                    // The font could not be loaded; skip it.
                    continue;
                }
                // FontFamily.Builder needs a first font in its constructor. The builder is
                // therefore created from the first font that loads, and later fonts are added to
                // it.
                if (familyBuilder == null) {
                    familyBuilder = new FontFamily.Builder(platformFont);
                } else {
                    familyBuilder.addFont(platformFont);
                }
            }
            if (familyBuilder == null) {
                // No font is retrieved. Give up with returning null Typeface to notice the caller
                // that there was an error.
                return null;
            }
            FontFamily family = familyBuilder.build();
            // The requested style flags are resolved against the fonts that actually loaded, so
            // the typeface's style is one the family contains.
            Font closestFont = findClosestFont(family, style);
            return new Typeface.CustomFallbackBuilder(family)
                    .setStyle(closestFont.getStyle())
                    .build();
        } catch (Exception e) {
            // Any runtime failure, not only IOException, while building the family or the typeface
            // ends in null.
            return null;
        }
    }

    @Override
    protected FontsContractCompat.FontInfo selectBestFontRequest(
            FontsContractCompat.FontInfo[] fonts, int style) {
        // Always throws. createFromFontRequests in this class builds one family from all requests
        // and never picks a single FontInfo through this method.
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override
    public Typeface createFromFontRequests(Context context, CancellationSignal cancellationSignal,
                                           FontsContractCompat.FontInfo[] fonts, int style) {
        ContentResolver resolver = context.getContentResolver();
        try {
            FontFamily.Builder familyBuilder = null;
            // Each request is opened read-only with the caller's cancellation signal. The
            // try-with-resources closes the descriptor after Font.Builder has read it, and also
            // when the loop continues. A cancellation raises an OperationCanceledException, which
            // the outer catch turns into null.
            for (FontsContractCompat.FontInfo request : fonts) {
                Font platformFont = null;
                try (ParcelFileDescriptor pfd =
                             resolver.openFileDescriptor(request.getUri(), "r", cancellationSignal)) {
                    // A null descriptor is skipped in the same way as a font that fails to load.
                    if (pfd == null) {
                        continue;
                    }
                    try {
                        platformFont = new Font.Builder(pfd)
                                .setWeight(request.getWeight())
                                .setSlant(request.isItalic() ? FontStyle.FONT_SLANT_ITALIC
                                        : FontStyle.FONT_SLANT_UPRIGHT)
                                .setTtcIndex(request.getTtcIndex())
                                .build();
                    } catch (IOException e) {
                        // The font could not be loaded; skip it.
                        continue;
                    }
                    if (familyBuilder == null) {
                        familyBuilder = new FontFamily.Builder(platformFont);
                    } else {
                        familyBuilder.addFont(platformFont);
                    }
                } catch (IOException e) {
                    // Could not read the file. Skip this request.
                    continue;
                }
            }
            if (familyBuilder == null) {
                // No font is retrieved. Give up with returning null Typeface to notice the caller
                // that there was an error.
                return null;
            }
            FontFamily family = familyBuilder.build();
            Font font = findClosestFont(family, style);
            return new Typeface.CustomFallbackBuilder(family)
                    .setStyle(font.getStyle())
                    .build();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Typeface createFromResourceFile(Context context, Resources resources, int id,
                                           String path, int style) {
        try {
            // The single resource font becomes a one-member family. No weight or slant is set
            // here, so the typeface uses whatever style the built font reports.
            Font platformFont = new Font.Builder(resources, id).build();
            FontFamily family = new FontFamily.Builder(platformFont).build();
            return new Typeface.CustomFallbackBuilder(family).setStyle(platformFont.getStyle()).build();
        } catch (Exception e) {
            return null;
        }
    }
}
