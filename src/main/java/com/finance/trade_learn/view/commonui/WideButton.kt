package com.finance.trade_learn.view.commonui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.finance.trade_learn.view.MainActivity

/** A full-width button with white text on the given colour, the buttons of the account screens. */
@Composable
fun WideButton(text: String, color: Color = MainActivity.Accent, enabled: Boolean = true, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(backgroundColor = color, contentColor = Color.White),
    ) { Text(text) }
}
