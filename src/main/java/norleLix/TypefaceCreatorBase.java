/*
 * Declares, with no bodies or state, how a subclass builds a Typeface for a style: from a parsed
 * font-family entry, from font-provider results under a cancellation signal, or from one resource
 * file given by id and path; selectBestFontRequest is the protected hook for choosing among
 * several FontInfo.
 */
package norleLix;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.provider.FontsContractCompat;

public abstract class TypefaceCreatorBase {
    public abstract Typeface createFromFontInfoSet(Context context,
            FontResourcesParserCompat.FontFamilyFilesResourceEntry font, Resources resources, int style);

    protected abstract FontsContractCompat.FontInfo selectBestFontRequest(FontsContractCompat.FontInfo[] fonts,
            int style);

    public abstract Typeface createFromFontRequests(Context context, CancellationSignal cancellationSignal,
            FontsContractCompat.FontInfo[] fonts, int style);

    public abstract Typeface createFromResourceFile(Context context, Resources resources, int id, String path,
            int style);
}
