package unnamed

import androidx.activity.result.ActivityResultLauncher

/** An ActivityResultLauncher; a(input) launches it. */
class d3<I>(private val launcher: ActivityResultLauncher<I>) {
    fun a(input: I) = launcher.launch(input)
}
