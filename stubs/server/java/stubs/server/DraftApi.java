package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import stubs.server.BackendStub.ApiError;
import stubs.server.BackendStub.Call;
import stubs.server.ContestApi.Room;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Stands in for the backend's draft-room endpoints (ContestV2/validateWalletForContestJoin,
 * joinContestRoom, userJoinRoomConfirm, selectPlayers, confirmPlayerSelection, isValidEdit,
 * synchronizeAfterReconnect, contestExitRoom) and runs the draft: the room fills, every member
 * confirms, then members pick one player a turn against a real clock; a turn that runs out picks
 * for the member. A room that does not fill, or whose members do not all confirm, within the join
 * waiting time is cancelled and refunded. In an edit a full team swaps a pick for a new player of
 * the same role (removed-player, then add-new-player). Each change is
 * pushed through SocketStub with the payload keys the app's parsers read.
 */
final class DraftApi {
    private final BackendStub b;
    private final ContestApi k;

    DraftApi(BackendStub backend, ContestApi contests) {
        b = backend;
        k = contests;
        b.route("ContestV2/validateWalletForContestJoin", false, this::checkWallet);
        b.route("ContestV2/joinContestRoom", false, this::join);
        b.route("ContestV2/userJoinRoomConfirm", false, this::confirmJoin);
        b.route("ContestV2/selectPlayers", false, this::select);
        b.route("ContestV2/confirmPlayerSelection", false, c -> {
            Room room = k.member(c);
            if (!"Drafted".equals(room.phase)) throw new ApiError(500, "The draft is not over yet");
            if (room.picks.getOrDefault(ContestApi.guid(c), List.of()).size() != room.perUser()) throw new ApiError(500, "Please select " + room.perUser() + " players");
            room.teamConfirmed.add(ContestApi.guid(c));
            if (room.teamConfirmed.containsAll(room.joined)) b.emitAll("update-contest-status", k.contest(room, null));
            c.message = "Your team is saved";
            return JsonNull.INSTANCE;
        });
        b.route("ContestV2/isValidEdit", false, c -> {
            Room room = k.member(c);
            if (!"Drafted".equals(room.phase) || !"Pending".equals(k.match(room).get("Status").getAsString())) throw new ApiError(500, "The team can't be edited now");
            c.message = "You can edit your team";
            return JsonNull.INSTANCE;
        });
        b.route("ContestV2/synchronizeAfterReconnect", false, c -> sync(k.member(c)));
        b.route("ContestV2/contestExitRoom", false, c -> {
            Room room = k.member(c);
            if (!"Open".equals(room.phase)) throw new ApiError(500, "You can't leave after the draft has started");
            room.joined.remove(ContestApi.guid(c));
            room.confirmed.remove(ContestApi.guid(c));
            if (room.fee().signum() > 0) b.wallet.credit(c.user, "WalletAmount", "Contest", "Contest Refund", room.fee(), k.match(room).get("MatchNo").getAsString(), room.def.get("ContestName").getAsString());
            if (room.joined.isEmpty() && room.fillTimer != null) room.fillTimer.cancel(false);
            roomChanged(room);
            c.message = "You left the contest";
            return JsonNull.INSTANCE;
        });
    }

    private Room joinable(Call c) {
        Room room = k.room(c);
        if (!"Pending".equals(k.match(room).get("Status").getAsString()) || !"Open".equals(room.phase)) throw new ApiError(500, "This contest is closed");
        if (room.joined.size() >= room.size()) throw new ApiError(500, "This contest is full");
        return room;
    }

    private JsonElement checkWallet(Call c) {
        Room room = k.room(c);
        if (!room.joined.contains(ContestApi.guid(c))) room = joinable(c);
        k.checkJoiner(c.user, room);
        BigDecimal remaining = room.fee().subtract(b.wallet.spendable(c.user)).max(BigDecimal.ZERO);
        JsonObject out = new JsonObject();
        out.addProperty("ContestGUID", room.guid());
        out.add("MatchGUID", room.def.get("MatchGUID"));
        out.addProperty("RemainingFee", WalletApi.fmt(remaining));
        out.add("ContestJoinWaitingTime", room.def.get("ContestJoinWaitingTime"));
        if (remaining.signum() > 0) throw new ApiError(205, "Add " + WalletApi.fmt(remaining) + " to join this contest", out);
        return out;
    }

    private JsonElement join(Call c) {
        Room room = k.room(c);
        String me = ContestApi.guid(c);
        if (!room.joined.contains(me)) {
            room = joinable(c);
            checkWallet(c);
            room.joined.add(me);
            if (room.fee().signum() > 0) b.wallet.payFee(c.user, room.fee(), ContestApi.matchName(k.match(room)), room.def.get("ContestName").getAsString());
            b.accounts.notify(c.user, "Contest joined", "You joined " + room.def.get("ContestName").getAsString() + " for " + ContestApi.matchName(k.match(room)));
            if (room.fillTimer == null || room.fillTimer.isDone()) {
                Room r = room;
                long since = System.nanoTime();
                // Checked every second against the contest's join waiting time, counted from the first join.
                room.fillTimer = k.clock.scheduleAtFixedRate(() -> { synchronized (b) {
                    if (!"Open".equals(r.phase) || r.joined.isEmpty()) r.fillTimer.cancel(false);
                    else if (System.nanoTime() - since >= TimeUnit.SECONDS.toNanos(r.def.get("ContestJoinWaitingTime").getAsLong())) cancel(r);
                } }, 1, 1, TimeUnit.SECONDS);
            }
            if (room.joined.size() == room.size()) respawn(room);
            roomChanged(room);
        }
        JsonObject out = new JsonObject();
        out.addProperty("IsFull", room.joined.size() >= room.size());
        out.add("UserData", k.contest(room, me).get("UserData"));
        c.message = "You joined the contest";
        return out;
    }

    private JsonObject joinState(Room room) {
        JsonObject out = new JsonObject();
        out.addProperty("ContestGUID", room.guid());
        out.addProperty("IsAllJoin", room.joined.size() == room.size() && room.confirmed.containsAll(room.joined));
        out.addProperty("PlayerSelectionWaitingTime", room.def.get("PlayerSelectionWaitingTime").getAsString());
        return out;
    }

    private JsonElement confirmJoin(Call c) {
        Room room = k.member(c);
        room.confirmed.add(ContestApi.guid(c));
        JsonObject state = joinState(room);
        b.emit(room.joined, "confirm-join-room", state);
        if (state.get("IsAllJoin").getAsBoolean() && "Open".equals(room.phase)) startDraft(room);
        return state;
    }

    private void roomChanged(Room room) {
        b.emit(room.joined, "confirm-join-room", joinState(room));
        b.emitAll("update-contest-status", k.contest(room, null));
    }

    /** A copy of a filled or cancelled contest opens for the same match. */
    private void respawn(Room room) {
        JsonObject def = room.def.deepCopy();
        def.addProperty("ContestGUID", b.newGuid());
        k.open(def);
    }

    void cancel(Room room) {
        room.phase = "Cancelled";
        if (room.ticker != null) room.ticker.cancel(false);
        for (String u : room.joined) {
            JsonObject user = b.users.get(u);
            if (user != null && room.fee().signum() > 0) b.wallet.credit(user, "WalletAmount", "Contest", "Contest Refund", room.fee(), ContestApi.matchName(k.match(room)), room.def.get("ContestName").getAsString());
            if (user != null) b.accounts.notify(user, "Contest cancelled", room.def.get("ContestName").getAsString() + " did not start in time; your entry fee is refunded");
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("ContestGUID", room.guid());
        b.emit(room.joined, "cancel-contest", payload);
        b.emitAll("update-contest-status", k.contest(room, null));
        if ("Pending".equals(k.match(room).get("Status").getAsString())) respawn(room);
    }

    private void startDraft(Room room) {
        room.phase = "Drafting";
        for (String u : room.joined) room.picks.putIfAbsent(u, new ArrayList<>());
        room.ticker = k.clock.scheduleAtFixedRate(() -> { synchronized (b) { tick(room); } }, 1, 1, TimeUnit.SECONDS);
        nextTurn(room);
    }

    private void tick(Room room) {
        if (!"Drafting".equals(room.phase)) return;
        room.remaining--;
        JsonObject timer = new JsonObject();
        timer.addProperty("ContestGUID", room.guid());
        timer.addProperty("remainingTime", Math.max(0, room.remaining));
        b.emit(room.joined, "timer_update", timer);
        if (room.remaining > 0) return;
        JsonObject timeout = new JsonObject();
        timeout.addProperty("ContestGUID", room.guid());
        b.emit(room.joined, "selection-timeout", timeout);
        String user = room.joined.get(room.turn);
        for (JsonObject p : k.players.values()) {
            if (taken(room, p.get("PlayerGUID").getAsString()) || !inMatch(room, p)) continue;
            pick(room, user, p.get("PlayerGUID").getAsString());
            break;
        }
        nextTurn(room);
    }

    private boolean inMatch(Room room, JsonObject p) {
        String team = p.get("TeamNameShort").getAsString();
        return team.equals(k.match(room).get("TeamNameShortLocal").getAsString()) || team.equals(k.match(room).get("TeamNameShortVisitor").getAsString());
    }

    private boolean taken(Room room, String player) {
        for (List<String> list : room.picks.values()) if (list.contains(player)) return true;
        return false;
    }

    private JsonObject pickEvent(Room room, String user, String player) {
        JsonObject out = new JsonObject();
        out.addProperty("ContestGUID", room.guid());
        out.addProperty("PlayerGUID", player);
        out.addProperty("UserGUID", user);
        return out;
    }

    private JsonObject pick(Room room, String user, String player) {
        room.picks.get(user).add(player);
        JsonObject event = pickEvent(room, user, player);
        b.emit(room.joined, "add-new-player", event);
        return event;
    }

    /** The next member still short of players gets the turn; when none is, the draft ends. */
    private void nextTurn(Room room) {
        for (int step = 1; step <= room.joined.size(); step++) {
            int seat = (room.turn + step) % room.joined.size();
            String user = room.joined.get(seat);
            if (room.picks.get(user).size() >= room.perUser()) continue;
            room.turn = seat;
            room.remaining = room.def.get("PlayerSelectionWaitingTime").getAsInt();
            JsonObject turn = new JsonObject();
            turn.addProperty("ContestGUID", room.guid());
            turn.addProperty("ScratchCardNumber", String.valueOf(seat + 1));
            turn.addProperty("UserGUID", user);
            b.emit(room.joined, "change-turn", turn);
            return;
        }
        room.phase = "Drafted";
        room.ticker.cancel(false);
        b.emitAll("update-contest-status", k.contest(room, null));
    }

    private JsonElement select(Call c) {
        Room room = k.member(c);
        String me = ContestApi.guid(c), player = c.str("PlayerGUID");
        JsonObject p = k.players.get(player);
        if (p == null || !inMatch(room, p)) throw new ApiError(500, "Player not found");
        if ("Edit".equalsIgnoreCase(c.str("CallApi"))) {
            if (!"Drafted".equals(room.phase) || !"Pending".equals(k.match(room).get("Status").getAsString())) throw new ApiError(500, "The team can't be edited now");
            if (taken(room, player)) throw new ApiError(500, "This player is already taken");
            List<String> mine = room.picks.get(me);
            room.teamConfirmed.remove(me);
            if (mine.size() < room.perUser()) return pick(room, me, player);
            // A full team swaps the new player for its pick of the same role.
            String role = p.get("PlayerRole").getAsString(), out = null;
            for (String q : mine) if (out == null && k.players.get(q).get("PlayerRole").getAsString().equals(role)) out = q;
            if (out == null) throw new ApiError(500, "Pick a " + role + " to replace one of yours");
            mine.remove(out);
            b.emit(room.joined, "removed-player", pickEvent(room, me, out));
            JsonObject event = pick(room, me, player);
            throw new ApiError(206, p.get("PlayerName").getAsString() + " replaces " + k.players.get(out).get("PlayerName").getAsString(), event);
        }
        if (!"Drafting".equals(room.phase) || !room.joined.get(room.turn).equals(me)) throw new ApiError(207, "It is not your turn");
        if (taken(room, player)) throw new ApiError(500, "This player is already taken");
        JsonObject event = pick(room, me, player);
        nextTurn(room);
        return event;
    }

    private JsonElement sync(Room room) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"ContestGUID", "ContestID", "EntryFee", "WinningAmount"}) out.add(key, room.def.get(key));
        out.addProperty("ContestSize", room.def.get("ContestSize").getAsString());
        out.addProperty("CurrentTurn", "Drafting".equals(room.phase) ? room.joined.get(room.turn) : "");
        JsonArray users = new JsonArray();
        for (String u : room.joined) {
            JsonObject row = k.userData(room, u);
            row.addProperty("FirstName", k.name(u));
            row.addProperty("UserTeamID", room.guid() + "-" + (room.joined.indexOf(u) + 1));
            row.addProperty("TotalTurns", String.valueOf(room.perUser()));
            row.add("Players", k.pickList(room.picks.getOrDefault(u, List.of())));
            users.add(row);
        }
        out.add("Users", users);
        return out;
    }
}
