/*
 * Checks that Gson with BaseResponseTypeAdapterFactory registered reads the server's envelope of
 * ResponseCode, Message and Data into BaseResponse, with Data becoming result, and that a match
 * list keeps records apart by MatchID. Each test parses a literal JSON string and asserts on the
 * mapped fields.
 */
package com.bridadex.bridadex.models

import com.bridadex.bridadex.di.BaseResponseTypeAdapterFactory
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class BaseResponseParsingTest {
    private val gson = GsonBuilder().registerTypeAdapterFactory(BaseResponseTypeAdapterFactory()).create()
    /**
     * The anonymous TypeToken subclass keeps the UserModel type argument that a plain class
     * literal would lose.
     */
    private val userResponse = object : TypeToken<BaseResponse<UserModel>>() {}.type

    @Test
    fun successEnvelopeCarriesThePayloadAsResult() {
        val json = """{"ResponseCode":200,"Message":"Success","Data":{"UserGUID":"g-1","SessionKey":"s-1",
            "WalletAmount":"150.50","MediaBANK":{"MediaCaptionDetails":{"BankName":"Test Bank"}}}}"""
        val response: BaseResponse<UserModel> = gson.fromJson(json, userResponse)
        assertEquals(200, response.responseCode)
        assertEquals("Success", response.message)
        assertEquals("g-1", response.result?.userGUID)
        assertEquals("s-1", response.result?.sessionKey)
        assertEquals("150.50", response.result?.walletAmount)
        assertEquals("Test Bank", response.result?.mediaBANK?.mediaCaptionDetails?.bankName)
    }

    @Test
    fun errorEnvelopeHasCodeAndMessageAndNoPayload() {
        // Data arrives as an empty array rather than an object and must give a null result instead
        // of a parse failure.
        val json = """{"ResponseCode":500,"Message":"Session expired","Data":[]}"""
        val response: BaseResponse<UserModel> = gson.fromJson(json, userResponse)
        assertEquals(500, response.responseCode)
        assertEquals("Session expired", response.message)
        assertNull(response.result)
        // A message sent as JSON null reads as empty.
        val noMessage: BaseResponse<UserModel> = gson.fromJson("""{"ResponseCode":500,"Message":null,"Data":null}""", userResponse)
        assertEquals(500, noMessage.responseCode)
        assertEquals("", noMessage.message)
    }

    @Test
    fun matchesWithoutAGuidAreToldApartByTheirId() {
        val records = gson.fromJson("""{"Records":[{"MatchID":"1"},{"MatchID":"2"}]}""", MatchesListResponseModel::class.java).records!!
        // Both records lack a GUID; if they compared equal, indexOf would find the first and give
        // 0 instead of 1.
        assertEquals(1, records.indexOf(records[1]))
    }
}
