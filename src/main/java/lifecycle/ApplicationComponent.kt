package lifecycle

/** The application-wide component that Hilt_App receives from its component manager. */
interface ApplicationComponent
