package app.braretor

/** The draft room as ParticipantAdapter's host. */
interface ParticipantCallback
