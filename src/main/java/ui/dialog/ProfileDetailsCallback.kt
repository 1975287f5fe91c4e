package ui.dialog

import com.bridadex.bridadex.ui.base.BaseActivity

/** The screen a picked date goes to; DateSetListener fills ProfileDetailsActivity's birth date. */
typealias ProfileDetailsCallback = BaseActivity<*>
