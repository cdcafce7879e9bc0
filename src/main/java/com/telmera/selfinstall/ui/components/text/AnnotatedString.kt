/*
 * Provides extension helpers for AnnotatedString.Builder that append resource or plain text,
 * underlined link text carrying a string annotation, or bold text. The resource-based Append must
 * run during composition. The link and bold helpers are plain functions. The preview builds an
 * info sentence, then a newline and a link, and shows the result in a Text.
 */
package com.telmera.selfinstall.ui.components.text

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle

import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.ExhaustivePreview
import com.telmera.selfinstall.ui.util.ExcludeFromJacocoGeneratedReport

@Composable
fun AnnotatedString.Builder.Append(resId: Int) = append(stringResource(resId))

/**
 * This overload shares the resource version's name, so a builder can mix resource text and literal
 * text in the same way.
 */
@Composable
fun AnnotatedString.Builder.Append(text: String) = append(text)

fun AnnotatedString.Builder.appendClickableLink(
    text: String,
    link: String
) {
    // The link text is used as the annotation tag, the URL as its value
    pushStringAnnotation(tag = text, annotation = link)
    // The underline is scoped to this block, so text appended after the call is not underlined.
    withStyle(style = SpanStyle(textDecoration = TextDecoration.Underline)) {
        append(text)
    }
}

fun AnnotatedString.Builder.appendWithBold(text: String) {
    // The bold style ends when the block exits, so only this text is bold.
    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
        append(text)
    }
}

@ExhaustivePreview
@ExcludeFromJacocoGeneratedReport
@Composable
fun AnnotatedStringPreview() {
    val infoLinkString = stringResource(R.string.evc_byb_info_underline)
    val annotatedString =
        buildAnnotatedString {
            Append(R.string.evc_byb_info)
            append("\n")
            // Both the underlined words and the URL value come from string resources.
            appendClickableLink(infoLinkString, stringResource(R.string.evc_byb_info_url_link))
        }

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(annotatedString)
    }
}
