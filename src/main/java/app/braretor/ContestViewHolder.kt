package app.braretor

import androidx.recyclerview.widget.RecyclerView

/** Row holder of ParticipantAdapter. */
class ContestViewHolder(val adapter: ParticipantAdapter, val viewWrapper: ItemSelectedPlayerParticipantsBinding) :
    RecyclerView.ViewHolder(viewWrapper.root)
