/*
 * Renders an information callout: a full-width, rounded row with a tinted info icon on the left
 * and body text beside it. Two overloads share that layout. One takes a string resource and lets
 * the caller override the background and add a border. The other takes an AnnotatedString, fixes
 * the background to the theme colour and makes the text tappable through onLinkClick. The previews
 * render each overload inside VsiTheme.
 */
package com.telmera.selfinstall.ui.components.complex

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString

import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.space12
import com.telmera.selfinstall.ui.space4
import com.telmera.selfinstall.ui.space8
import com.telmera.selfinstall.ui.common.BodyMedium
import com.telmera.selfinstall.ui.components.text.Append
import com.telmera.selfinstall.ui.components.text.appendClickableLink
import com.telmera.selfinstall.ui.theme.VsiColors
import com.telmera.selfinstall.ui.theme.VsiTheme
import com.telmera.selfinstall.ui.theme.LocalTheme
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@Composable
fun InfoSection(
    modifier: Modifier = Modifier,
    backgroundColor: Color = LocalTheme.current.let { theme ->
        if (theme.isDark) VsiColors.blue15 else VsiColors.blue94
    },
    borderColor: Color? = null,
    iconColor: Color = MaterialTheme.colorScheme.tertiary,
    textModifier: Modifier = Modifier,
    @StringRes resId: Int,
) {
    // Order matters here. The clip comes before the background so the fill gets the 4-radius
    // corners. The border reuses the same shape so its outline follows them. Padding comes last,
    // so the 12 inset sits inside the coloured area.
    Row(
        modifier = modifier
            .testTag("info_section")
            .clip(RoundedCornerShape(space4))
            .background(backgroundColor)
            .then(if (borderColor != null) Modifier.border(1.dp, borderColor, RoundedCornerShape(space4)) else Modifier)
            .fillMaxWidth()
            .padding(space12),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The icon description is always the same string resource, whatever text the callout
        // shows.
        Icon(
            painter = painterResource(R.drawable.ic_information),
            contentDescription = stringResource(id = R.string.alignment_screen_ic_info_content_description),
            modifier = Modifier.align(Alignment.Top),
            tint = iconColor,
        )

        Spacer(modifier = Modifier.width(space8))
        BodyMedium(modifier = textModifier, text = stringResource(id = resId))
    }
}

/**
 * Unlike the resource overload, this one offers no background or border parameters. The background
 * always follows the theme's dark flag.
 */
@Composable
fun InfoSection(
    modifier: Modifier = Modifier,
    iconColor: Color = MaterialTheme.colorScheme.tertiary,
    textModifier: Modifier = Modifier,
    text: AnnotatedString,
    onLinkClick: () -> Unit = {}
) {
    val theme = LocalTheme.current
    val backgroundColor = if (theme.isDark) {
        VsiColors.blue15
    } else {
        VsiColors.blue94
    }

    Row(
        modifier = modifier
            .testTag("info_section")
            .clip(RoundedCornerShape(space4))
            .background(backgroundColor)
            .fillMaxWidth()
            .padding(space12),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_information),
            contentDescription = stringResource(id = R.string.alignment_screen_ic_info_content_description),
            modifier = Modifier.align(Alignment.Top),
            tint = iconColor,
        )

        Spacer(modifier = Modifier.width(space8))
        // The clickable wraps the whole text block after the caller's textModifier. A tap anywhere
        // on the text calls onLinkClick, not only a tap on the link span.
        BodyMedium(modifier = textModifier.clickable { onLinkClick() }, text = text)
    }
}

@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
fun InfoSectionStringPreview() {
    VsiTheme {
        InfoSection(resId = R.string.evc_byb_info)
    }
}

@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
fun InfoSectionAnnotatedPreview() {
    val evcLinkText = stringResource(id = R.string.evc_byb_info_underline)
    // The preview text is the info paragraph, a line break, then a clickable link built from a
    // separate resource pair.
    val text = buildAnnotatedString {
        Append(R.string.evc_byb_info)
        append("\n")
        appendClickableLink(text = evcLinkText, link = stringResource(id = R.string.evc_byb_info_url_link))
    }
    VsiTheme {
        // Surface gives the preview a themed container behind the callout.
        Surface {
            InfoSection(text = text)
        }
    }
}
