package components

import dagger.hilt.internal.GeneratedComponentManager

/** An application or activity that hands out its component. */
interface ComponentProvider : GeneratedComponentManager<Any>
