package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.server.BackendStub.ApiError;
import stubs.server.BackendStub.Call;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

/**
 * Stands in for the backend's matches, players and contest endpoints (sports/*,
 * ContestV2/getMatchContest, myJoinContest, ContestLeaderBoard, contest/*): the seeded matches,
 * teams and contests, their lists, leaderboards, prize breakups and team sheets, and match status
 * changes (which settle prizes). The draft room itself is DraftApi.
 */
final class ContestApi {
    /** One contest and its draft room. */
    static final class Room {
        final JsonObject def;
        final List<String> joined = new ArrayList<>();
        final Set<String> confirmed = new HashSet<>(), teamConfirmed = new HashSet<>();
        final Map<String, List<String>> picks = new LinkedHashMap<>();
        final Map<String, BigDecimal> winnings = new HashMap<>();
        String phase = "Open"; // Open, Drafting, Drafted, Cancelled
        int turn = -1, remaining;
        ScheduledFuture<?> ticker, fillTimer;
        Room(JsonObject def) { this.def = def; }
        String guid() { return def.get("ContestGUID").getAsString(); }
        int size() { return def.get("ContestSize").getAsInt(); }
        int perUser() { return def.get("NoOfPlayers").getAsInt(); }
        BigDecimal fee() { return new BigDecimal(def.get("EntryFee").getAsString()); }
    }

    private final BackendStub b;
    private final Map<String, JsonObject> matches = new LinkedHashMap<>();
    final Map<String, JsonObject> players = new LinkedHashMap<>();
    final Map<String, Room> rooms = new LinkedHashMap<>();
    private final DraftApi draft;
    final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> { Thread t = new Thread(r, "draft-clock"); t.setDaemon(true); return t; });

    ContestApi(BackendStub backend) {
        b = backend;
        SimpleDateFormat format = BackendStub.dateTimeFormat();
        JsonObject teams = b.seed.getAsJsonObject("Teams");
        for (Map.Entry<String, JsonElement> team : teams.entrySet())
            for (JsonElement p : team.getValue().getAsJsonObject().getAsJsonArray("Players")) {
                JsonArray row = p.getAsJsonArray();
                JsonObject player = new JsonObject();
                player.add("PlayerGUID", row.get(0));
                player.addProperty("PlayerID", row.get(0).getAsString().substring(2));
                player.add("PlayerName", row.get(1));
                player.add("PlayerRole", row.get(2));
                player.addProperty("_Points", row.get(3).getAsInt());
                player.addProperty("PlayerPic", "");
                player.add("TeamGUID", team.getValue().getAsJsonObject().get("TeamGUID"));
                player.add("TeamID", team.getValue().getAsJsonObject().get("TeamID"));
                player.add("TeamName", team.getValue().getAsJsonObject().get("TeamName"));
                player.addProperty("TeamNameShort", team.getKey());
                players.put(row.get(0).getAsString(), player);
            }
        for (JsonElement e : b.seed.getAsJsonArray("Matches")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            Date start = new Date(System.currentTimeMillis() + m.remove("StartsInMinutes").getAsLong() * 60_000L);
            m.addProperty("MatchStartDateTime", format.format(start));
            m.addProperty("MatchDate", format.format(start).substring(0, 10));
            m.addProperty("MatchTime", format.format(start).substring(11));
            for (String side : new String[]{"Local", "Visitor"}) {
                String code = m.remove(side).getAsString();
                m.addProperty("TeamNameShort" + side, code);
                m.add("TeamName" + side, teams.getAsJsonObject(code).get("TeamName"));
                m.addProperty("TeamFlag" + side, "");
            }
            if (!m.has("ResultMsg")) m.addProperty("ResultMsg", "");
            matches.put(m.get("MatchGUID").getAsString(), m);
        }
        for (JsonElement e : b.seed.getAsJsonArray("Contests")) {
            JsonObject def = e.getAsJsonObject().deepCopy();
            Room room = new Room(def);
            if (def.has("Joined")) for (JsonElement u : def.remove("Joined").getAsJsonArray()) { room.joined.add(u.getAsString()); room.confirmed.add(u.getAsString()); }
            if (def.has("Picks")) {
                for (Map.Entry<String, JsonElement> p : def.remove("Picks").getAsJsonObject().entrySet()) {
                    List<String> list = new ArrayList<>();
                    p.getValue().getAsJsonArray().forEach(x -> list.add(x.getAsString()));
                    room.picks.put(p.getKey(), list);
                    room.teamConfirmed.add(p.getKey());
                }
                room.phase = "Drafted";
                if ("Completed".equals(match(room).get("Status").getAsString())) settle(room, false);
            }
            def.addProperty("ContestID", b.newId());
            rooms.put(room.guid(), room);
        }
        draft = new DraftApi(b, this);
        b.route("sports/getMatches", true, this::getMatches);
        b.route("sports/getPlayers", false, this::getPlayers);
        b.route("ContestV2/getMatchContest", false, c -> contestList(c, r -> r.def.get("MatchGUID").getAsString().equals(c.str("MatchGUID"))
                && !"Cancelled".equals(r.phase) && (r.joined.size() < r.size() || r.joined.contains(guid(c)))
                && (c.str("ContestType").isEmpty() || "All".equalsIgnoreCase(c.str("ContestType")) || r.def.get("ContestType").getAsString().equalsIgnoreCase(c.str("ContestType")))));
        b.route("ContestV2/myJoinContest", false, c -> contestList(c, r -> r.joined.contains(guid(c))
                && (c.str("MatchGUID").isEmpty() || r.def.get("MatchGUID").getAsString().equals(c.str("MatchGUID")))));
        b.route("ContestV2/ContestLeaderBoard", false, c -> leaderboard(room(c), guid(c)));
        b.route("contest/downloadTeams", false, c -> {
            Room room = room(c);
            List<String> lines = new ArrayList<>(List.of(room.def.get("ContestName").getAsString() + " - " + matchName(match(room))));
            for (String u : room.joined) {
                StringBuilder line = new StringBuilder(name(u)).append(":");
                for (String p : room.picks.getOrDefault(u, List.of())) line.append(' ').append(players.get(p).get("PlayerName").getAsString()).append(';');
                lines.add(line.toString());
            }
            List<String> points = new ArrayList<>(List.of("Points - " + matchName(match(room)) + " (" + match(room).get("Status").getAsString() + ")"));
            for (String u : room.joined) {
                points.add(name(u) + ": " + points(room, u));
                for (String p : room.picks.getOrDefault(u, List.of())) points.add("    " + players.get(p).get("PlayerName").getAsString() + ": " + ("Pending".equals(match(room).get("Status").getAsString()) ? 0 : players.get(p).get("_Points").getAsInt()));
            }
            JsonObject out = new JsonObject();
            out.addProperty("TeamsPdfFileURL", b.storeFile("teams-" + room.guid() + "-" + b.newId() + ".pdf", Pdf.make(lines)));
            out.addProperty("PointsBreakDown", b.storeFile("points-" + room.guid() + "-" + b.newId() + ".pdf", Pdf.make(points)));
            return out;
        });
        b.route("contest/getWinningBreakupapp", false, c -> {
            Room room = room(c);
            JsonObject out = new JsonObject();
            out.add("Disclaimer", b.settings.get("Disclaimer"));
            JsonArray winning = new JsonArray();
            for (JsonElement e : room.def.getAsJsonArray("Breakup")) {
                JsonObject w = new JsonObject();
                w.add("Position", e.getAsJsonArray().get(0));
                w.add("Amount", e.getAsJsonArray().get(1));
                w.addProperty("IsActive", e.getAsJsonArray().get(0).getAsInt() <= room.joined.size() ? "Yes" : "No");
                winning.add(w);
            }
            out.add("Winning", winning);
            return out;
        });
    }

    void stop() { clock.shutdownNow(); }

    static String guid(Call c) { return c.user.get("UserGUID").getAsString(); }

    JsonObject match(Room room) { return matches.get(room.def.get("MatchGUID").getAsString()); }

    static String matchName(JsonObject m) { return m.get("TeamNameShortLocal").getAsString() + " vs " + m.get("TeamNameShortVisitor").getAsString(); }

    String name(String userGuid) {
        JsonObject u = b.users.get(userGuid);
        return u == null ? "Former player" : u.get("FirstName").getAsString().isEmpty() ? u.get("Username").getAsString() : u.get("FirstName").getAsString();
    }

    Room room(Call c) {
        Room room = rooms.get(c.str("ContestGUID").isEmpty() ? c.str("MatchContestGUID") : c.str("ContestGUID"));
        if (room == null) throw new ApiError(500, "Contest not found");
        return room;
    }

    Room member(Call c) {
        Room room = room(c);
        if (!room.joined.contains(guid(c))) throw new ApiError(500, "You have not joined this contest");
        return room;
    }

    int joinedCount(JsonObject user) {
        int n = 0;
        for (Room r : rooms.values()) if (r.joined.contains(user.get("UserGUID").getAsString()) && !"Cancelled".equals(r.phase)) n++;
        return n;
    }

    int joinedMatchCount(JsonObject user) {
        Set<String> ids = new HashSet<>();
        for (Room r : rooms.values()) if (r.joined.contains(user.get("UserGUID").getAsString()) && !"Cancelled".equals(r.phase)) ids.add(r.def.get("MatchGUID").getAsString());
        return ids.size();
    }

    JsonObject userData(Room room, String userGuid) {
        JsonObject u = new JsonObject(), user = b.users.get(userGuid);
        u.addProperty("UserGUID", userGuid);
        u.addProperty("UserID", user == null ? "" : user.get("UserID").getAsString());
        u.addProperty("FullName", name(userGuid));
        u.addProperty("Username", user == null ? "" : user.get("Username").getAsString());
        u.addProperty("ProfilePic", user != null && user.has("ProfilePic") ? user.get("ProfilePic").getAsString() : "");
        u.addProperty("ScratchCardNumber", String.valueOf(room.joined.indexOf(userGuid) + 1));
        u.addProperty("Status", room.confirmed.contains(userGuid) ? "Confirmed" : "Joined");
        u.addProperty("UserStatus", room.teamConfirmed.contains(userGuid) ? "TeamSaved" : room.phase);
        return u;
    }

    JsonArray pickList(List<String> picks) {
        JsonArray out = new JsonArray();
        for (String p : picks) {
            JsonObject player = new JsonObject();
            players.get(p).entrySet().forEach(e -> { if (!e.getKey().startsWith("_")) player.add(e.getKey(), e.getValue()); });
            out.add(player);
        }
        return out;
    }

    /** The ContestModel; SelectedPlayer holds the viewer's picks. */
    JsonObject contest(Room room, String viewer) {
        JsonObject m = match(room), out = new JsonObject();
        for (String key : new String[]{"ContestGUID", "ContestID", "ContestName", "ContestType", "EntryFee", "WinningAmount", "MatchGUID"}) out.add(key, room.def.get(key));
        out.addProperty("ContestSize", room.def.get("ContestSize").getAsString());
        out.addProperty("NoOfPlayers", room.def.get("NoOfPlayers").getAsString());
        out.add("MatchID", m.get("MatchID"));
        out.add("MatchContestGUID", room.def.get("ContestGUID"));
        out.add("MatchContestID", room.def.get("ContestID"));
        out.addProperty("IsPaid", room.fee().signum() > 0 ? "Yes" : "No");
        out.addProperty("ContestStatus", "Cancelled".equals(room.phase) ? "Cancelled" : m.get("Status").getAsString());
        out.addProperty("StatusID", "Cancelled".equals(room.phase) ? "3" : statusId(m.get("Status").getAsString()));
        out.add("TeamNameShortLocal", m.get("TeamNameShortLocal"));
        out.add("TeamNameShortVisitor", m.get("TeamNameShortVisitor"));
        out.addProperty("Users", String.valueOf(room.joined.size()));
        out.addProperty("UserJoinLimit", "1");
        out.addProperty("CashBonusContribution", "0");
        out.addProperty("IsPlayingXINotificationSent", "No");
        out.addProperty("EditMsg", "Drafted".equals(room.phase) && "Pending".equals(m.get("Status").getAsString()) ? "You can edit your team until the match starts" : "");
        JsonArray users = new JsonArray();
        for (String u : room.joined) users.add(userData(room, u));
        out.add("UserData", users);
        out.add("SelectedPlayer", pickList(viewer == null ? List.of() : room.picks.getOrDefault(viewer, List.of())));
        out.addProperty("UserTeamID", viewer != null && room.joined.contains(viewer) ? room.guid() + "-" + (room.joined.indexOf(viewer) + 1) : "");
        return out;
    }

    private static String statusId(String status) { return "Running".equals(status) ? "2" : "Completed".equals(status) ? "5" : "1"; }

    private JsonElement contestList(Call c, java.util.function.Predicate<Room> filter) {
        JsonArray all = new JsonArray();
        for (Room r : rooms.values()) if (filter.test(r)) all.add(contest(r, guid(c)));
        if (all.isEmpty()) c.message = "No contests found";
        return BackendStub.pageArray(all, c);
    }

    private JsonElement getMatches(Call c) {
        List<JsonObject> list = new ArrayList<>();
        String status = c.str("Status"), user = c.user == null ? "" : guid(c);
        boolean mine = "MyJoinedMatch".equalsIgnoreCase(c.str("Filter")) || "Yes".equalsIgnoreCase(c.str("MyJoinedContest")) && !c.str("Filter").isEmpty();
        for (JsonObject m : matches.values()) {
            if (!c.str("MatchGUID").isEmpty() && !m.get("MatchGUID").getAsString().equals(c.str("MatchGUID"))) continue;
            if (c.str("MatchGUID").isEmpty() && !status.isEmpty() && !m.get("Status").getAsString().equalsIgnoreCase(status)) continue;
            int joined = 0, open = 0;
            for (Room r : rooms.values()) {
                if (!r.def.get("MatchGUID").equals(m.get("MatchGUID")) || "Cancelled".equals(r.phase)) continue;
                if (r.joined.contains(user)) joined++;
                if ("Open".equals(r.phase) && r.joined.size() < r.size()) open++;
            }
            if (mine && joined == 0) continue;
            JsonObject out = m.deepCopy();
            out.addProperty("StatusID", statusId(m.get("Status").getAsString()));
            out.addProperty("CurrentDateTime", BackendStub.now());
            out.addProperty("JoinedContests", String.valueOf(joined));
            out.addProperty("MyTotalJoinedContest", String.valueOf(joined));
            out.addProperty("ContestAvailable", open > 0 && "Pending".equals(m.get("Status").getAsString()) ? "Yes" : "No");
            out.addProperty("ContestsAvailable", String.valueOf(open));
            JsonObject score = new JsonObject();
            score.add("MatchGUID", m.get("MatchGUID"));
            score.add("MatchID", m.get("MatchID"));
            out.add("MatchScoreDetails", score);
            list.add(out);
        }
        Comparator<JsonObject> byStart = Comparator.comparing(o -> o.get("MatchStartDateTime").getAsString());
        list.sort("DESC".equalsIgnoreCase(c.str("Sequence")) ? byStart.reversed() : byStart);
        JsonArray all = new JsonArray();
        list.forEach(all::add);
        JsonObject out = BackendStub.page(all, c);
        if (out.getAsJsonArray("Records").size() == 0) c.message = "No matches found";
        String next = "";
        for (JsonObject m : matches.values())
            if ("Pending".equals(m.get("Status").getAsString()) && (next.isEmpty() || m.get("MatchStartDateTime").getAsString().compareTo(next) < 0)) next = m.get("MatchStartDateTime").getAsString();
        out.addProperty("UpcomingMatchesTime", next);
        return out;
    }

    private JsonElement getPlayers(Call c) {
        JsonObject m = matches.get(c.str("MatchGUID"));
        if (m == null) throw new ApiError(500, "Match not found");
        Room room = rooms.get(c.str("ContestGUID"));
        String viewer = c.str("UserGUID").isEmpty() ? guid(c) : c.str("UserGUID");
        boolean started = !"Pending".equals(m.get("Status").getAsString());
        JsonArray records = new JsonArray();
        for (JsonObject p : players.values()) {
            String team = p.get("TeamNameShort").getAsString();
            if (!team.equals(m.get("TeamNameShortLocal").getAsString()) && !team.equals(m.get("TeamNameShortVisitor").getAsString())) continue;
            JsonObject out = new JsonObject();
            p.entrySet().forEach(e -> { if (!e.getKey().startsWith("_")) out.add(e.getKey(), e.getValue()); });
            String owner = "";
            if (room != null) for (Map.Entry<String, List<String>> e : room.picks.entrySet()) if (e.getValue().contains(p.get("PlayerGUID").getAsString())) owner = e.getKey();
            out.add("MatchID", m.get("MatchID"));
            out.addProperty("UserGUID", owner);
            out.addProperty("SelectedPlayer", owner.equals(viewer) ? "Yes" : "No");
            out.addProperty("IsPlaying", started ? "Yes" : "");
            out.addProperty("PointCredits", started ? p.get("_Points").getAsString() : "0");
            records.add(out);
        }
        JsonObject out = new JsonObject();
        out.addProperty("Playing11Announce", started ? "Yes" : "No");
        out.add("Records", records);
        out.addProperty("TotalRecords", String.valueOf(records.size()));
        return out;
    }

    private int points(Room room, String user) {
        if ("Pending".equals(match(room).get("Status").getAsString())) return 0;
        int sum = 0;
        for (String p : room.picks.getOrDefault(user, List.of())) sum += players.get(p).get("_Points").getAsInt();
        return sum;
    }

    /** Ranks members by points and pays the breakup; credit=false only records it (seeded history). */
    private void settle(Room room, boolean credit) {
        List<String> ranked = new ArrayList<>(room.joined);
        ranked.sort(Comparator.comparingInt((String u) -> points(room, u)).reversed());
        JsonArray breakup = room.def.getAsJsonArray("Breakup");
        for (int i = 0; i < ranked.size() && i < breakup.size(); i++) {
            BigDecimal amount = new BigDecimal(breakup.get(i).getAsJsonArray().get(1).getAsString());
            room.winnings.put(ranked.get(i), amount);
            JsonObject user = b.users.get(ranked.get(i));
            if (credit && user != null) {
                b.wallet.credit(user, "WinningAmount", "Contest", "Contest Winning", amount, matchName(match(room)), room.def.get("ContestName").getAsString());
                b.accounts.notify(user, "You won", WalletApi.fmt(amount) + " in " + room.def.get("ContestName").getAsString());
            }
        }
    }

    private JsonElement leaderboard(Room room, String viewer) {
        JsonObject m = match(room), out = new JsonObject();
        out.add("ResultMsg", m.get("ResultMsg"));
        out.addProperty("UserWinningAmount", WalletApi.fmt(room.winnings.getOrDefault(viewer, BigDecimal.ZERO)));
        List<String> ranked = new ArrayList<>(room.joined);
        ranked.sort(Comparator.comparingInt((String u) -> points(room, u)).reversed());
        JsonArray rows = new JsonArray();
        for (String u : ranked) {
            JsonObject row = new JsonObject(), user = b.users.get(u);
            row.add("ContestID", room.def.get("ContestID"));
            row.add("MatchID", m.get("MatchID"));
            row.add("MatchIDLive", m.get("MatchID"));
            row.addProperty("UserGUID", u);
            row.addProperty("UserID", user == null ? "" : user.get("UserID").getAsString());
            row.addProperty("FirstName", name(u));
            row.addProperty("ProfilePic", user != null && user.has("ProfilePic") ? user.get("ProfilePic").getAsString() : "");
            row.addProperty("TotalPoints", String.valueOf(points(room, u)));
            row.addProperty("IsWinner", room.winnings.containsKey(u));
            row.addProperty("UserWinningAmount", WalletApi.fmt(room.winnings.getOrDefault(u, BigDecimal.ZERO)));
            row.addProperty("UserTeamID", room.guid() + "-" + (room.joined.indexOf(u) + 1));
            JsonArray data = new JsonArray();
            for (String p : room.picks.getOrDefault(u, List.of())) {
                JsonObject player = players.get(p), pd = new JsonObject();
                for (String key : new String[]{"PlayerGUID", "PlayerName", "PlayerPic", "PlayerRole"}) pd.add(key, player.get(key));
                pd.addProperty("IsPlaying", "Pending".equals(m.get("Status").getAsString()) ? "" : "Yes");
                pd.addProperty("TotalPoint", "Pending".equals(m.get("Status").getAsString()) ? "0" : player.get("_Points").getAsString());
                data.add(pd);
            }
            row.add("PlayerData", data);
            rows.add(row);
        }
        out.add("UserData", rows);
        return out;
    }

    /** Moves a match on; open rooms of a started match are cancelled, drafted ones settle on completion. */
    /** A new contest (a definition in the seed's form) opens for its match; every app hears add-new-contest. */
    void open(JsonObject def) {
        def.addProperty("ContestID", b.newId());
        Room room = new Room(def);
        rooms.put(room.guid(), room);
        JsonArray list = new JsonArray();
        list.add(contest(room, null));
        b.emitAll("add-new-contest", list);
    }

    void setMatchStatus(String matchGUID, String status) {
        JsonObject m = matches.get(matchGUID);
        if (m == null) throw new IllegalArgumentException("No match " + matchGUID);
        m.addProperty("Status", status);
        JsonObject over = new JsonObject();
        over.addProperty("MatchGUID", matchGUID);
        over.add("MatchID", m.get("MatchID"));
        over.addProperty("Status", status);
        over.addProperty("StatusID", statusId(status));
        over.add("ResultMsg", m.get("ResultMsg"));
        b.emitAll("update-over-status", over);
        for (Room room : new ArrayList<>(rooms.values())) {
            if (!room.def.get("MatchGUID").getAsString().equals(matchGUID) || "Cancelled".equals(room.phase)) continue;
            if (!"Pending".equals(status) && !"Drafted".equals(room.phase)) {
                if (!room.joined.isEmpty()) draft.cancel(room);
                else room.phase = "Cancelled";
                continue;
            }
            if ("Completed".equals(status) && room.winnings.isEmpty()) settle(room, true);
            b.emitAll("update-contest-status", contest(room, null));
        }
    }

    /**
     * Who may join a paid contest (free ones are open to all): a profile with a name, else 210; Aadhaar
     * KYC sent, else 212; a home state (the profile's StateName) where paid contests are allowed, else
     * 211 with the reason.
     */
    void checkJoiner(JsonObject user, Room room) {
        if (room.fee().signum() == 0) return;
        if (!user.has("FirstName") || user.get("FirstName").getAsString().isBlank()) throw new ApiError(210, "Complete your profile to join paid contests");
        String aadhaar = user.get("AadharStatus").getAsString();
        if (aadhaar.equalsIgnoreCase("Not Submitted") || aadhaar.equalsIgnoreCase("Rejected")) throw new ApiError(212, "Complete your KYC to join paid contests");
        String state = user.has("StateName") ? user.get("StateName").getAsString() : "";
        for (JsonElement s : b.settings.getAsJsonArray("RestrictedStates"))
            if (s.getAsString().equalsIgnoreCase(state)) throw new ApiError(211, "Paid contests are not available in " + s.getAsString());
    }
}
