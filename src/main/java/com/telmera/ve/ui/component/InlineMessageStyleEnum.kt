/*
 * Pairs each message style with a theme background color and a drawable resource id, which
 * InlineMessage reads to tint its surface and pick its icon.
 */
package com.telmera.ve.ui.component

import androidx.compose.ui.graphics.Color
import com.telmera.ve.R
import com.telmera.ve.ui.theme.inlineMessageError
import com.telmera.ve.ui.theme.inlineMessageInformative
import com.telmera.ve.ui.theme.inlineMessageSuccess
import com.telmera.ve.ui.theme.inlineMessageWarning

/**
 * icon must be a drawable resource id because it is passed to painterResource. Each new constant
 * must supply both values.
 */
enum class InlineMessageStyleEnum(val backgroundColor: Color, val icon: Int) {
    Informative(inlineMessageInformative, R.drawable.inline_message_informative),
    Accepted(inlineMessageSuccess, R.drawable.inline_message_accepted),
    Warning(inlineMessageWarning, R.drawable.inline_message_warning),
    Error(inlineMessageError, R.drawable.inline_message_error),
}
