/*
 * Wraps Material 3 Text in body-text helpers at three sizes: small, medium and large. Each helper
 * takes the theme's matching bodySmall, bodyMedium or bodyLarge style and overrides color, weight,
 * letter spacing and line height, so every call site gets the same spacing. Medium and large come
 * in String and AnnotatedString overloads with identical styling, so a spacing change must be made
 * in both. Only the large helpers accept an optional shadow, and a private preview renders one
 * sample of each size under the app theme.
 */
package com.telmera.selfinstall.ui.common

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

/**
 * Text has no default but follows defaulted parameters, so callers pass it by name, as the preview
 * does; this size has only a String form.
 */
@Composable
fun BodySmall(
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    fontWeight: FontWeight = FontWeight.Normal,
    text: String,
    color: Color = Color.Unspecified
) {
    // copy() keeps the theme's bodySmall font family and size and overrides only these fields;
    // Color.Unspecified for color lets Text fall back to the ambient content color.
    Text(
        text = text,
        modifier = modifier,
        style = MaterialTheme.typography.bodySmall.copy(
            color = color,
            fontWeight = fontWeight,
            letterSpacing = 0.25.sp,
            lineHeight = 16.sp
        ),
        textAlign = textAlign
    )
}

@Composable
fun BodyMedium(
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    fontWeight: FontWeight = FontWeight.Normal,
    text: String,
    color: Color = Color.Unspecified
) {
    // The 0.5sp spacing and 18sp line height must match the AnnotatedString overload below, or the
    // two forms of BodyMedium will render differently.
    Text(
        text = text,
        modifier = modifier,
        style = MaterialTheme.typography.bodyMedium.copy(
            color = color,
            fontWeight = fontWeight,
            letterSpacing = 0.5.sp,
            lineHeight = 18.sp
        ),
        textAlign = textAlign
    )
}

/**
 * BodyMedium() with AnnotatedString
 */
@Composable
fun BodyMedium(
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    fontWeight: FontWeight = FontWeight.Normal,
    text: AnnotatedString,
    color: Color = Color.Unspecified
) {
    // Same base style as the String form; any span styles inside the AnnotatedString take
    // precedence over it for their ranges.
    Text(
        text = text,
        modifier = modifier,
        style = MaterialTheme.typography.bodyMedium.copy(
            color = color,
            fontWeight = fontWeight,
            letterSpacing = 0.5.sp,
            lineHeight = 18.sp
        ),
        textAlign = textAlign
    )
}


@Composable
fun BodyLarge(
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    text: AnnotatedString,
    fontWeight: FontWeight = FontWeight.Normal,
    color: Color = Color.Unspecified,
    shadow: Shadow? = null
) {
    // Line heights step by sizes: 16sp small, 18sp medium, 22sp here, so large adds 4sp over
    // medium where small to medium adds 2sp.
    Text(
        text = text,
        modifier = modifier,
        style = MaterialTheme.typography.bodyLarge.copy(
            color = color,
            fontWeight = fontWeight,
            letterSpacing = 0.5.sp,
            shadow = shadow,
            lineHeight = 22.sp
        ),
        textAlign = textAlign
    )
}

@Composable
fun BodyLarge(
    modifier: Modifier = Modifier,
    textAlign: TextAlign = TextAlign.Start,
    text: String,
    fontWeight: FontWeight = FontWeight.Normal,
    color: Color = Color.Unspecified,
    shadow: Shadow? = null
) {
    // String twin of the overload above; keep the two style blocks in step.
    Text(
        text = text,
        modifier = modifier,
        style = MaterialTheme.typography.bodyLarge.copy(
            color = color,
            fontWeight = fontWeight,
            letterSpacing = 0.5.sp,
            shadow = shadow,
            lineHeight = 22.sp
        ),
        textAlign = textAlign
    )
}

@Composable
private fun TextBodyPreviewContent(header: String) {
    // Stacks the header and then one line per size, top to bottom, so the sizes can be compared
    // directly.
    Column {
        HeadlineSmall(text = header)
        BodySmall(text = "BodySmall")
        BodyMedium(text = "BodyMedium")
        BodyLarge(text = "BodyLarge")
    }
}

@ExcludeFromJacocoGeneratedReport
@Composable
private fun TextBodyPreview() {
    // The theme supplies the typography read through MaterialTheme, and Surface provides the
    // content color that an unspecified text color falls back to.
    VsiTheme {
        Surface {
            TextBodyPreviewContent(
                header = "VzcBody",
            )
        }
    }
}
