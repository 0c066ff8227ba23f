/*
 * Draws a one-row header for the account screens: a back arrow that calls onBackPressed and a bold
 * title beside it, both tinted with the theme's onPrimary colour so they read on the primary
 * background.
 */
package com.finance.trade_learn.view.commonui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** A back button and a title, the header of the account screens. */
@Composable
fun SimpleBackButtonHeader(title: String, onBackPressed: () -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBackPressed) {
            // contentDescription gives screen readers a label, since the arrow has no text of its
            // own.
            Icon(Icons.AutoMirrored.Outlined.ArrowBack, contentDescription = "Back", tint = MaterialTheme.colors.onPrimary)
        }
        Text(title, color = MaterialTheme.colors.onPrimary, fontSize = 20.sp, fontWeight = FontWeight.Bold)
    }
}
