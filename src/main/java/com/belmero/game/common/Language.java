/*
 * Keeps the game's user-facing texts in one place, as one nested enum per screen or feature, where
 * each constant wraps a single mutable String. Code reads a text through getStr and can replace it
 * at runtime through setStr. Enum constants are single instances, so a replacement is seen by
 * every later reader in the same JVM. Many texts contain upper-case tokens such as CARDNAME,
 * GOLDMIN or USERID, and this class never substitutes them, so callers must. Topup builds several
 * texts from General's GOLD_NAME and CHIP_NAME, which ties Topup's content to the order in which
 * the two enums are initialized.
 */
package com.belmero.game.common;

/**
 * Class chua tat ca du lieu ngon ngu
 */
public class Language {
    /**
     * Texts for the slot screen: a prompt to pick bet lines, then seven multi-line payout texts
     * whose rows are separated by "\n". SLOT_THUONG1 through SLOT_THUONG6 each have three rows,
     * for 5, 4 and 3 matching symbols, while SLOT_THUONG7 has only the 5 and 4 rows. A UI that
     * splits on "\n" therefore gets two entries for it, not three.
     */
    public enum Slot {
        SLOT_DELETE("Vui lòng chọn dòng cược, chúc bạn may mắn!"),
        SLOT_THUONG1("5 Toàn bộ số win trên Hũ\n4 x30 lần mức cược\n3 x5 lần mức cược"),
        SLOT_THUONG2("5 x8000 lần mức cược\n4 x25 lần mức cược\n3 x4 lần mức cược"),
        SLOT_THUONG3("5 x15 dòng cược miễn phí\n4 x5 dòng cược miễn phí\n3 x1 dòng cược miễn phí"),
        SLOT_THUONG4("5 x500 lần mức cược\n4 x20 lần mức cược\n3 x4 lần mức cược"),
        SLOT_THUONG5("5 x200 lần mức cược\n4 x15 lần mức cược\n3 x3 lần mức cược"),
        SLOT_THUONG6("5 x75 lần mức cược\n4 x10 lần mức cược\n3 x2 lần mức cược"),
        SLOT_THUONG7("5 x30 lần mức cược\n4 x6 lần mức cược");

        /**
         * This field is package-private, so code in com.belmero.game.common can overwrite the text
         * directly without going through setStr.
         */
        String str;

        /**
         * Declared private explicitly, although Java makes every enum constructor private anyway.
         * The enums below leave out the modifier and get the same behaviour.
         */
        private Slot(String str) {
            this.str = str;
        }

        /**
         * Returns the current text, which is either the literal from the constant declaration or
         * the value from the most recent setStr on this constant.
         */
        public String getStr() {
            return str;
        }

        /**
         * Overwrites the text of this constant for the whole JVM, because
         * Language.Slot.SLOT_DELETE and similar constants exist only once. No check is made, so a
         * null passed here is later returned by getStr.
         */
        public void setStr(String str) {
            this.str = str;
        }
    }

    /**
     * Status and error texts for the mini poker game. UNKNOWN_ERROR holds the literal token ERROR,
     * which a caller has to replace, for example with a numeric code, before showing the message.
     */
    public enum MiniPoker {
        PLEASE_WAIT("Vui lòng chờ..."),
        QUIT("Bạn sẽ rời game sau khi vòng quay kết thúc."),
        NOT_ANOUGH_MONEY("Không đủ tiền"),
        BAD_REQUEST("Có lỗi xảy ra. Vui lòng thử lại..."),
        UNKNOWN_ERROR("Đã xảy ra lỗi, mã lỗi ERROR");

        /**
         * Package-private like Slot.str, so classes in com.belmero.game.common can assign it
         * without calling setStr.
         */
        String str;

        private MiniPoker(String str) {
            this.str = str;
        }

        public String getStr() {
            return str;
        }

        public void setStr(String str) {
            this.str = str;
        }
    }

    /**
     * Round-state, betting-error and help texts for the Tai/Xiu dice game. PAY_BACK ends with the
     * token COIN followed by a space, so appending an amount directly yields "... COIN 500". The
     * token itself still has to be replaced or removed by the caller.
     */
    public enum TaiXiu {
        NOT_STARTED("Ván mới chưa bắt đầu. Vui lòng đợi giây lát!"),
        HISTORY_EMPTY("Chưa có lịch sử quay."),
        MONEY_ILLEGAL("Tiền cược không hợp lệ"),
        MONEY_ANOUGHT("Không đủ tiền cược"),
        PAUSE_BET("Ngừng nhận cược và cân cửa"),
        START_MATCH("Bắt đầu xóc"),
        END_MATCH("Kết thúc ván"),
        NHAN_CUOC("Nhà cái nhận cược!"),
        PAY_BACK("Bạn đã được hoàn trả COIN "),
        /**
         * Every piece joined with + here is a string literal, so the compiler folds the help text
         * into one constant. The embedded "\n" sequences mark the step list and the indented rules
         * as separate lines.
         */
        TAI_XIU_HELP("Bước 1: Chọn số Win đặt cược\nBước 2: Chọn nút dự đoán Tài hoặc Xỉu \nBước 3: Theo dõi kết quả để biết thắng hay thua\n\n" +
                "(*) Tài >= 11 điểm; Xỉu <= 10 điểm\n" +
                "() Cách chơi game:\n" +
                "   +Tham gia dự đoán phiên chơi về Tài hoặc Xỉu.\n" +
                "   +Người chơi dự đoán tối thiểu là 500 và tối đa là số dư tài khoản (sẽ nhỏ hơn nếu người chơi đang chơi game khác)\n" +
                "(*) Trả thưởng khi có kết quả:\n" +
                " +Người chơi sẽ nhận được 98% tiền đặt cược khi dự đoán đúng kết quả\n" +
                " +Hệ thống sẽ tính phí 2% dựa trên tiền thắng"
        );


        String str;

        /**
         * With no modifier written, this constructor is still implicitly private, as are the
         * constructors of all the enums below.
         */
        TaiXiu(String str) {
            this.str = str;
        }

        public String getStr() {
            return str;
        }

        public void setStr(String str) {
            this.str = str;
        }
    }

    /**
     * Texts for the reward-exchange flow. They carry tokens such as REWARDGOLD, MONEY, GOLD,
     * CARDNAME, GOLDNAME and MINGOLD, which this enum leaves untouched. Because the tokens are
     * plain words inside the message, a caller that replaces "GOLD" before "GOLDNAME" would also
     * change the start of GOLDNAME. The order of replacements therefore matters.
     */
    public enum Cashout {
        CASHOUT_QUESTION("Bạn có chắc muốn đổi REWARDGOLD với giá MONEY ?"),
        NOT_ENOUGH("Bạn cần có GOLD để đổi thưởng!"),
        NOT_ENOUGH_MIN_GOLD("Bạn cần có GOLD để duy trì tài khoản."),
        ERROR_MESSAGE("Tin nhắn không xác định với mã"),
        /**
         * Four tokens to fill: CARDNAME, SERIAL, CODE and DATE. A case-sensitive
         * String.replace("CODE", "987") changes only the upper-case token and leaves the label
         * "Code:" alone, giving " Code: 987 ".
         */
        CARD_NOTIFY("Serial và Mã CARDNAME của bạn là: \n" +
                " Serial: SERIAL \n" +
                " Code: CODE \n" +
                " Thẻ của bạn sẽ hết hạn vào ngày: DATE"),
        BQT_CALL("Yêu cầu đổi CARDNAME của bạn đã được chấp nhận. BQT sẽ liên hệ với bạn theo SDT và CMT/Hộ Chiếu mà bạn cung cấp"),
        UPDATE_MOBILE_OR_ID("Cập nhật SDT và số CMT/Hộ Chiếu để BQT liên hệ trao vật phẩm"),
        CASHOUT_APPROVAL("Yêu cầu đổi CARDNAME của bạn đã được gửi thành công, yêu cầu đổi thẻ của bạn sẽ được duyệt trong thời gian sớm nhất. Vui lòng kiểm tra và nhận thẻ trong HÒM THƯ"),
        CASHOUT_FAIL("Yêu cầu đổi CARDNAME của bạn đã bị từ chối hoặc xảy ra lỗi. Vui lòng thử lại hoặc gọi hotline để biết thêm chi tiết"),
        INVALID_GOLD("Bạn cần có GOLDNAME để đổi thưởng"),
        MIN_GOLD("Bạn cần có MINGOLD để duy trì tài khoản"),
        CASHOUT_LOCKED("Chức năng đổi thưởng đang tạm bảo trì. Vui lòng đổi thưởng sau."),
        CASHOUT_ITEM_NOT_EXIST("Thẻ cào bạn chọn đã hết. Vui lòng chọn thẻ khác."),
        CASHOUT_OVER_AMOUNT_DAY("Kho thẻ đã hết. Vui lòng đổi thưởng sau hoặc liên hệ đại lý để giao dịch."),
        CASHOUT_OVER_USER_AMOUNT_DAY("Số iCash giao dịch đổi thưởng trong ngày vượt giới hạn."),
        CASHOUT_SMALLER_MIN_VALUE("Số iCash giao dịch nhỏ hơn quy định."),
        CASHOUT_OVER_MAX_VALUE("Số iCash giao dịch lớn hơn quy định."),
        CASHOUT_UNKNOW_ERROR("Có lỗi xảy ra vui lòng thử lại."),
        HISTORY_EMPTY("Chưa có lịch sử đổi thưởng."),
        ACC_NOT_MOBILE("Tài khoản của bạn chưa đăng kí SĐT! \n" +
                " Đăng kí SĐT ngay!!!");

        /**
         * Same package-private mutable field as in the other enums. Writes here and through setStr
         * are equivalent.
         */
        String str;

        Cashout(String str) {
            this.str = str;
        }

        public String getStr() {
            return str;
        }

        public void setStr(String str) {
            this.str = str;
        }
    }

    /**
     * Unlike the other enums, several constants here are built from General.GOLD_NAME and
     * General.CHIP_NAME during Topup's class initialization, which runs on the first use of any
     * Topup constant. The joined strings are stored in str at that moment. A later
     * General.GOLD_NAME.setStr therefore does not change TRANSFER_PROVISION, TRANSFER_GOLD or the
     * others. To rename the currency in these texts, set General first or update each Topup
     * constant yourself.
     */
    public enum Topup {
        SERI_OR_NUMBER_CARD_NULL("kamu harus memasukkan serial dan kode yang tertera pada kartu cash"),
        CARD_PLEASE_WAIT("Transaksi sedang diproses, harap tunggu"),
        CARD_FAIL("Pengiriman permintaan gagal, coba ulangi lagi"),
        /**
         * With GOLD_NAME still "Chip", toUpperCase gives "CHIP", and the header becomes "---------
         * QUY ĐỊNH CHUYỂN CHIP ---------". The no-argument toUpperCase uses the JVM default
         * locale.
         */
        TRANSFER_PROVISION("--------- QUY ĐỊNH CHUYỂN " + General.GOLD_NAME.getStr().toUpperCase() + " ---------"),
        /**
         * Leaves the GOLDMIN and RATETRANSFER tokens for the caller. The currency name, though, is
         * already fixed in the text when Topup initializes, for example "tối thiểu GOLDMIN Chip".
         */
        TRANSFER_PROVISION_CONTENT("- Giá trị giao dịch tối thiểu GOLDMIN " + General.GOLD_NAME.getStr() + " với phí giao dịch RATETRANSFER% giá trị chuyển khoản\n"
                + "- Không giới hạn giá trị tối đa và số lần giao dịch trong ngày\n"
                + "- ID nhận là ID của tài khoản được nhận (tra cứu trong phần thông tin người chơi)\n"
                + "- Các giao dịch chuyển nhầm tài khoản được tính hợp lệ và không được hoàn trả"),
        USER_NOT_EXIST("Pengguna tidak terdaftar"),
        USER_NAME("nama pengguna : "),
        TRANSFER_GOLD("Apakah anda ingin mengirimkan  GOLDVALUE " + General.GOLD_NAME.getStr() + "ke akun dengan identitas pengguna USERID?"),
        TRANSFER_GOLD_SUCCESS("Berhasil mengirimkan " + General.GOLD_NAME.getStr() + ". Sekarang kamu memiliki sisa CURRENTGOLD " + General.GOLD_NAME.getStr()),
        MIN_EXCHANGE("Bạn cần đổi tối thiểu GOLDMIN " + General.GOLD_NAME.getStr()),
        EXCHANGE_QUESTION("Bạn có muốn đổi GOLDEXCHANGE " + General.GOLD_NAME.getStr() + "?"),
        /**
         * Reads both currency names. With the defaults, both are "Chip", so the text contains
         * "CURRENTGOLD Chip và CURRENTCHIP Chip" until a caller replaces the two amount tokens.
         */
        EXCHANGE_SUCCESS("Đổi " + General.GOLD_NAME.getStr() + " thành công. Bạn hiện có CURRENTGOLD " + General.GOLD_NAME.getStr() + " và CURRENTCHIP " + General.CHIP_NAME.getStr()),
        EXCHANGE_FAIL("Đổi"+ General.GOLD_NAME.getStr() +" thất bại, vui lòng thử lại");

        /**
         * Holds the already joined text, so getStr just returns it and does not rebuild it from
         * General.
         */
        String str;

        Topup(String str) {
            this.str = str;
        }

        public String getStr() {
            return str;
        }

        public void setStr(String str) {
            this.str = str;
        }
    }

    /**
     * Errors for sending coins to another player. The minimum and maximum messages share the token
     * XXXX, which the caller replaces with the relevant limit.
     */
    public enum transfer {
        TRANSFER_IN_PLAY_MOD("Uang tidak dapat dikirim ketika permainan berlangsung"),
        TRANSFER_SMALLER_MIN_VALUE("Pengiriman tidak dapat dilakukan dengan koin kurang dari XXXX koin"),
        TRANSFER_OVER_MAX_VALUE("Pengiriman tidak dapat dilakukan dengan koin melebihi XXXX koin"),
        INVALID_REG_USERNAME("Don't find player"),
        TRANSFER_FAIL("Transaksi pengiriman koin gagal, coba ulangi lagi"),
        TRANSFER_NUMBER_FORMAT("harap periksa kembali informasi masukan anda");

        String str;

        transfer(String str) {
            this.str = str;
        }

        public String getStr() {
            return str;
        }

        public void setStr(String str) {
            this.str = str;
        }
    }

    /**
     * Validation and result texts for the change-password screen. The 4 to 12 character rule
     * appears only as message text, and no check here enforces it.
     */
    public enum changePass {
        SORT_INFO("Harap masukkan username dan kata sandi!"),
        NEW_PASS_FAIL("Kata sandi baru harus berbeda dengan kata sandi lama. coba ulangi lagi!"),
        CHANGE_PASS_SUCCESS("Change pass success!"),
        OLD_PASS_WRONG("kata sandi lama salah!"),
        PASS_NEW_WRONG("Password need from 4 to 12 keys"),
        OLD_NEW_EQ_WRONG("New password can not be identical with old password"),
        CHANGE_PASS_FAIL("pergantian kata sandi gagal, coba ulangi lagi");

        String str;

        changePass(String str) {
            this.str = str;
        }

        public String getStr() {
            return str;
        }

        public void setStr(String str) {
            this.str = str;
        }
    }

    /**
     * Labels and messages for the card tables, betting rounds and slot spins. LEFT_ROOM starts
     * with a space and PLAY_NOW ends with one, so joining them to other text with + keeps a
     * separator. MAU_BINH carries the token MBTYPE, which a caller can fill from one of the MB_*
     * labels defined below it.
     */
    public enum GamePlay {
        PLAYER_LIST("List Pemain"),
        LEFT_ROOM(" meninggalkan tabel"),
        LEAVE_ROOM_ERR("Kamu tidak dapat meninggalkan tabel ketika permainan sedang berlangsung. Harap tunggu hingga permainan berakhir"),
        START("Mulai"),
        READY("Siap"),
        UNREADY("Belum siap"),
        FIRE("Kartu api"),
        DISCARD("Kartu yang\n dibuang"),
        GETCARD("Ambil kartu"),
        WIN("Pemenang"),
        DECLARE("Pengumuman"),
        GROUP("Grup"),
        IGNORE("Lewati"),
        YOU_LEFTROOM("Kamu telah dikeluarkan dari tabel"),
        YOU_NOT_READY("Kamu telah dipindahkan ke ruangan lobby"),
        PLAY_NOW("Mainkan "),
        PASS_TURN("Lewati"),
        SUBMIT_CARD_INVALID("Kartu yang salah"),
        REQUITE_TAKE_CARD_FIRST("Anda harus mendapatkan kartu terlebih dahulu."),
        CANT_PASS_TURN("Tidak dapat lewat"),
        NOT_ENOUGHT_USER("Pemain masih kurang"),
        ALL_USER_NOT_READY("Pemain masih belum siap"),
        BAOSAM_CALL("Báo sâm"),
        BAOSAM_CANCEL("Hủy báo"),
        SORT_CARD("Jenis kartu"),
        EAT_CARD("Ambil kartu"),
        SEND_CARD("Kirim kartu"),
        DOWN_CARD("Buang kartu"),
        GET_CARD("Buang kartu"),
        FOLLOW_BET("Ikuti taruhan"),
        RAISE_BET("naikkan taruhan"),
        FOLD_CARD("kartu lipatan"),
        INVALID_MAX_BET("Bạn không thể cược số tiền lớn hơn 40 lần mức cược của phòng."),
        MB_BINHLUNG("Tidak valid"),
        CHANGE_CHI("Ubahan"),
        SORT_CHI_DONE("Selesai"),
        RESORT_CHI("Urutkan lagi"),
        SORT_CHI("Menyortir"),
        MAU_BINH("Posting Anda adalah Dapat Capsa MBTYPE .Anda tidak perlu memposting. Harap tunggu pemain lain menyelesaikan game!"),
        MB_SANHRONG("Dragon"),
        MB_3THUNG("3 Straight"),
        MB_DONGHOA("Single Color"),
        MB_12DO1DEN("12 Merah"),
        MB_12DEN1DO("12 Hitam"),
        MB_6DOI("6 Pair"),
        MB_3SANH("3 Flush"),
        WAIT_NEWGAME("Harap tunggu permainan baru"),
        OPEN_BET("Dealer mulai pasang taruhan"),
        CLOSE_BET("Dealer berhenti memasang taruhan"),
        CANT_BET("Tidak dapat memasang taruhan"),
        CANT_CLEAR_BET("Tidak dapat membatalkan taruhan"),
        XOCDIA_INVALID_BET("Tidak memiliki uang yang cukup untuk bertaruh!"),
        CANCEL_BET("Batalkan taruhan"),
        INVALID_MAX_POT("kamu dapat memasang taruhan maksimum 3 gates"),
        INVALID_SLOT_SPIN("Bạn đang trong chế độ tự động quay"),
        SLOT_IS_SPINNING("Vui lòng chờ vòng quay kết thúc");

        /**
         * Same mutable per-constant text as the other enums. Changes affect every screen that
         * reads the constant.
         */
        String str;

        GamePlay(String str) {
            this.str = str;
        }

        public String getStr() {
            return str;
        }

        public void setStr(String str) {
            this.str = str;
        }
    }

    /**
     * Texts shown while logging in, for connection or authentication failures, locked accounts and
     * outdated clients. NOT_INTERNET_CONNECTION and UNKNOW_ERR share the same literal but remain
     * separate constants, so setStr on one leaves the other unchanged.
     */
    public enum Login {
        AUTH_ERROR("Gagal masuk, periksa kembali informasi masukan anda dan coba lagi"),
        NOT_INTERNET_CONNECTION("Koneksi gagal, coba ulangi lagi"),
        USER_IS_LOCK("akun anda telah dikunci."
                + " Hubungi administrator untuk keterangan lebih lanjut"),
        LOGIN_BY_OTHER_DEVICE("Akun anda telah terhubung pada perangkat lain"),
        UNKNOW_ERR("Koneksi gagal, coba ulangi lagi"),
        LOGGING("Terhubung secara otomatis"),
        LOGGED("Login berhasil !"),
        LOGIN_FAILURE("Informasi masukan salah, coba ulangi lagi"),
        LOGIN_INPUT_ERR("kamu harus memasukkan username dan kata sandir untuk login"),
        UPGRADE("Versi game anda  sudah usang, harap update versi terbaru !");

        String str;

        Login(String str) {
            this.str = str;
        }

        public String getStr() {
            return str;
        }

        public void setStr(String str) {
            this.str = str;
        }
    }

    /**
     * Registration results. REGISTER_FIRST holds the token USERNAME and UNKNOW_ERR holds CODE
     * inside parentheses. Both are left for the caller to replace.
     */
    public enum Register {

        REGISTER_FIRST("kamu telah berhasil mendaftarkan akun USERNAME untuk pertama kali di perangkat ini"),
        REGISTER_SECOND(""),
        AUTH_ERROR("Pendaftaran akun pengguna gagal, coba ulangi lagi !"),
        REG_USER_EXIST("akun ini telah terdaftar, coba ulangi dengan akun lain"),
        REG_PASS_LEN_WRONG("Kata sandi harus terdiri dari 4 sampai 12 karakter"),
        REG_USER_EQ_PASS("Kata sandi tidak boleh sama dengan username"),
        INVALID_MAX_USER_PER_DEVICE("jumlah akun diperangkat ini telah melampaui batas"),
        INVALID_USERNAME("Username hanya terdiri dari 4 sampai 12 karakter dengan huruf dan angka. Tidak ada karakter khusus"),
        UNKNOW_ERR("Koneksi gagal, coba ulangi lagi (CODE)");

        String str;

        Register(String str) {
            this.str = str;
        }

        public String getStr() {
            return str;
        }

        public void setStr(String str) {
            this.str = str;
        }
    }

    /**
     * Shared labels and messages used across screens. GOLD_NAME and CHIP_NAME are also read once
     * by Topup when that enum is initialized, so changes to them reach Topup's texts only if they
     * are made before Topup is first used.
     */
    public enum General {
        ACCEPT("OK"),
        CANCEL("Batal"),
        NOTIFY("Pemberitahuan"),
        USER_EXIST("Pendaftaran ditolak, Akun telah terdaftar !"),
        PASS_NOT_MATCH("Kata Sandi tidak cocok, coba ulangi lagi !"),
        UNKNOW_ERR("Terjadi kesalahan, coba ulangi lagi !"),
        LOAD_CONFIG_ERR("Gagal menyambung ke server, coba ulangi lagi !"),
        HOTLINE("HOTLINE: "),
        TAB_GOLD("Tabel Emas "),
        TAB_CHIP("Tabel Sen"),
        HEADLINE_DEFAULT("Mainkan game kurang dari 180 menit per hari untuk menjaga kesehatanmu !"),
        HEADLINE_DEFAULT1("Selamat datang di BelmeRo, Semoga anda menikmati permainan !"),
        HEADLINE_DEFAULT2("Bermain yang adil agar membangun komunitas yang bagus!"),
        FEEDBACK_EMPTY("Kamu memasukkan informasi yang berlebih !"),
        FEEDBACK_SUCCESS("Pesan sukses dikirim!"),
        CONNECTIVITY_ERR("Jaringan tidak stabil! Periksa Koneksi Jaringan"),
        FEEDBACK_FAIL("Respon gagal, coba ulangi lagi !"),
        FEEDBACK_SORT("Tolong jelaskan lebih detail !"),
        ADD_FRIEND_SUCCESS("Berhasil menambahkan teman !"),
        ADD_FRIEND_FAIL("Gagal menambahkan teman, coba ulangi lagi!"),
        REMOVE_FRIEND_SUCCESS("Berhasil menghapus teman !"),
        REMOVE_FRIEND_FAIL("Gagal menghapus teman, coba ulangi lagi !"),
        UPDATE_INFO_SUCCESS("Berhasil mengganti profil pengguna"),
        UPDATE_INFO_FAIL("Gagal mengganti profil pengguna, coba ulangi lagi"),
        NOT_ANOUGHT_MONEY("Anda tidak bisa bermain ruangan ini"),
        MAX_USER_ERR("Tabel penuh, Kamu tidak dapat bergabung!"),
        /**
         * Currency label that Topup copies into its texts. Code that shows GOLD_NAME.getStr()
         * directly picks up a later setStr, while Topup's joined texts keep the earlier value.
         */
        GOLD_NAME("Chip"),
        CHIP_NAME("Chip"),
        NOTE_SMS("Catatan: Top up melalui kartu cash lebih baik dari pada SMS"),
        MESSAGE_EMPTY("Kotak masuk kosong!"),
        DELETE_ALL_MESSAGE("Apakah kamu yakin ingin menghapus pesan? Pesan yang dihapus tidak dapat dimuat kembali"),
        DELETE_MESSAGE_SUCCESS("Berhasil menghapus pesan"),
        DELETE_MESSAGE_FAIL("Gagal menghapus pesan, coba ulangi lagi"),
        CLAIM_REWARD_SUCCSESS("Berhasil mendapatkan hadiah"),
        CLAIM_REWARD_FAIL("Gagal mendapatkan hadiah"),
        ALREADY_CLAIMED("Kamu telah menerima hadiah"),
        SEND_MESSAGE_SUCCESS("Berhasil mengirimkan pesan"),
        SEND_MESSAGE_FAIL("Gagal mengirimkan pesan, coba ulangi lagi"),
        GIFT_CODE_EMPTY("kode hadiah tidak dapat dikosongkan"),
        GIFT_CODE_NOT_EXITS("sistem tidak dapat mengenali kode hadiah anda"),
        GIFT_CODE_USED("kode hadiah telah digunakan"),
        GIFT_CODE_UNKNOW_ERR("terjadi kesalahan, kode salah :"),
        /**
         * DISPLAYNAME is a token for the caller to replace with the friend's name before the
         * question is shown.
         */
        DELETE_FRIEND("Apakah kamu ingin menghapus DISPLAYNAME dari list temanmu ?"),
        LOSE_CONNECTION("Kualitas jaringan jelek, Periksa kembali koneksi jaringan anda!"),
        USER_NOT_ACTIVE("kamu akan dikeluarkan dari permainan karena tidak interaktif "),
        LOGOUT_QUESTION("apakah kamu ingin keluar?"),
        SESSION_EXPIRED("Akun anda telah masuk melalui perangkat lain, periksa kembali bahwa itu adalah anda"),
        /**
         * Holds two tokens, NUM and BetNam, the second in mixed case. Any replacement must match
         * that exact case.
         */
        SLOT_NOTIFY("Anda memiliki baris NUM, total taruhan adalah BetNam"),
        TIME_SEND_MESS("Kamu dapat mengirim pesan setelah 5 detik!"),
        IAP_SUCCESS("Berhasil melakukan Top up"),
        IAP_FAIL("Terjadi kesalahan dalam Top up, hubungi HOTLINE untuk mendapatkan bantuan!!!"),
        FRIEND_EMPTY("List teman anda kosong!"),
        SDT_CMT_FAIL("Nomor telepon dan nomor identitas pribadi harus dalam format angka"),
        /**
         * USERID is the token here, so a caller replaces it to build the message body.
         * SDT_SEND_SMS on the next line is used as is.
         */
        CONTENT_SEND_SMS("GO USERID"),
        SDT_SEND_SMS("8098"),
        MESSAGE_INVITE(" ingin menambahkan anda untuk bermain BETROOM, apakah anda ingin bergabung?"),
        CONTENT("Konten"),
        REPLY("Balasan"),
        DELETE("Menghapus"),
        DELETEALL("Hapus semua"),
        UPDATE("Memperbarui"),
        CHANGEINFOR("Informasi terbaru"),
        INBOX("Inbox");
        /**
         * The field and its accessors work as in the other enums, so General texts can be replaced
         * at runtime like any other.
         */
        String str;

        General(String str) {
            this.str = str;
        }

        /**
         * Returns the text as it is now, after any earlier setStr. This is the value Topup sees
         * when it reads GOLD_NAME or CHIP_NAME during its initialization.
         */
        public String getStr() {
            return str;
        }

        /**
         * Replaces the text for every later reader. For GOLD_NAME and CHIP_NAME, Topup's texts
         * change only if this runs before Topup is initialized.
         */
        public void setStr(String str) {
            this.str = str;
        }
    }
}
