package app.contest2

import app.network.ApiHelper

// Both variants only hold the API helper; the variant number does not change anything.
class ApiRepository constructor(val apiHelper: ApiHelper, variant: Int = 0) {

}
