package com.bridadex.bridadex.models

import java.io.Serializable

// Only named as a response type; no caller reads its fields.
class PlayerSelectionModel : Serializable
