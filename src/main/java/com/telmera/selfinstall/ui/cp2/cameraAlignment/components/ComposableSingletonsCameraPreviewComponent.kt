package com.telmera.selfinstall.ui.cp2.cameraAlignment.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telmera.selfinstall.ui.R
import com.telmera.selfinstall.ui.common.BodyLarge
import com.telmera.selfinstall.ui.util.drawableSemantics

// "Try again" button content
internal val lambda1: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.try_again),
        style = MaterialTheme.typography.bodyLarge
            .copy(lineHeight = 22.sp),
    )
}

// "Retake" button content: refresh icon followed by a shadowed white label
internal val lambda2: @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_refresh),
        contentDescription = stringResource(id = R.string.placement_success_retake),
        modifier = Modifier
            .drawableSemantics(drawableId = R.drawable.ic_refresh)
            .padding(end = 8.dp)
    )
    BodyLarge(
        text = stringResource(id = R.string.placement_success_retake),
        color = Color.White,
        shadow = Shadow(
            color = Color.Black,
            offset = Offset(2f, 2f),
            blurRadius = 3f
        )
    )
}
