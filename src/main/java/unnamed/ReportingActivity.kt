package unnamed

import androidx.activity.ComponentActivity

/** An activity that reports when it is fully drawn (NavigationAction case 1). */
abstract class ReportingActivity : ComponentActivity()
