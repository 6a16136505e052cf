/*
 * A maintenance screen for a product-category master table, built as a two-mode form. In
 * code-entry mode only the code field and the confirm button are enabled. Action_01 looks the code
 * up, fills in the name, and switches to name-entry mode. In that mode Action_03 saves with an
 * update or an insert, while Action_02 cancels; both return to code-entry mode. ProcOperator
 * receives every button, combo and menu-item event and routes it by source. Each action opens and
 * closes its own database connection, using settings the constructor stores once.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import myswing.CLWin;
import myswing.LboxButton;
import myswing.LboxCombobox;
import myswing.LboxDatabase;
import myswing.LboxEdit;
import myswing.LboxLabel;
import myswing.LboxMenu;
import myswing.LboxMenuItem;

//=====================================
// クラスヘッダ
//=====================================

class MyClass extends CLWin {

	//=====================================
	// フィールドの配置
	//=====================================

	//---------------------------
	// 自分を表す
	MyClass Me = this;

	//---------------------------
	// フィールドの配置
	LboxLabel		Label_01		= new LboxLabel("ラベル01"); // ラベル
	LboxLabel		Label_02		= new LboxLabel("ラベル02"); // ラベル
	LboxEdit		Edit_01			= new LboxEdit();			// 1行編集
	LboxEdit		Edit_02			= new LboxEdit();			// 1行編集
	LboxCombobox	Combo_01		= new LboxCombobox();		// コンボボックス
	LboxButton		Button_01		= new LboxButton("確認");    // ボタン
	LboxButton		Button_02		= new LboxButton("キャンセル");  // ボタン
	LboxButton		Button_03		= new LboxButton("更新");  // ボタン

	//---------------------------
	// メニューの配置
	LboxMenu		Menu_01			= new LboxMenu("ファイル"); // メニュー
	LboxMenuItem	MenuItem_01		= new LboxMenuItem("メニュー項目01"); // 子
	LboxMenuItem	MenuItem_02		= new LboxMenuItem("メニュー項目02"); // 子
	LboxMenu		Menu_02			= new LboxMenu("編集"); // メニュー

	//---------------------------
	// イベントforMY
	ProcOperator	MyEvent	= new ProcOperator();

	//---------------------------
	// データベースClass
	LboxDatabase	MyDB	= new LboxDatabase();	// データーベースアクセス

	//=====================================
	// コンストラクタ
	//=====================================

	public MyClass(){

		//---------------------------
		// 画面の初期化
		Me.setSize(600,400);
		Me.CenterWindow();
		Me.setTitle("商品分類マスタメンテ");
		Me.Status.setText("商品分類コードを入力して下さい");


		//---------------------------
		// 基準位置の設定
		Me.BasePosition	= 0;
		Me.BaseLine		= 1;

		//---------------------------
		// 部品の配置と属性設定
		Label_01.setText("商品分類");
		Me.AddLabel(Label_01, 20, 0);

		Label_02.setText("名称");
		Me.AddLabel(Label_02, 20, 2);

		Me.AddEdit(Edit_01, 100, 0);
		Edit_02.SetWidth(400);
		Me.AddEdit(Edit_02, 100, 2);

		//---------------------------
		Me.AddButton(MyEvent, Button_01, 450,  0);
		//---------------------------
		Me.AddButton(MyEvent, Button_02, 350, 10);
		Me.AddButton(MyEvent, Button_03, 450, 10);

		//---------------------------
		// データーベースの初期化
		MyDB.setConnectionUrl("jdbc:odbc:MySQL");
		// These settings must be stored before any Connect call: the combo load below and every
		// action rely on them.
		MyDB.setConnectionDbname("lightbox");
		MyDB.setConnectionUser("root");

		//---------------------------
		// コンボボックスの設定
		Me.AddCombo(MyEvent, Combo_01, 100, 3);
		String sSql = "select * from 商品分類マスタ";
		// If the connection fails, the combo is simply left unfilled and the window still opens
		// without any message.
		if (MyDB.Connect()){
			MyDB.LoadSqlData(Combo_01, sSql);
			MyDB.DisConnect();
		}

		//---------------------------
		// メニュウの初期化
		Me.CreateMenu();
		Me.AddMenu(Menu_01); // 親項目の登録
		Me.AddMenu(MyEvent, Menu_01, MenuItem_01); // 子項目の登録
		// Registration order sets menu order, so calling addSeparator between the two
		// registrations puts the line between the items.
		Menu_01.addSeparator(); // セパレータの登録
		Me.AddMenu(MyEvent, Menu_01, MenuItem_02); // 子項目の登録

		//---------------------------
		Me.AddMenu(Menu_02); // 親項目の登録

		//---------------------------
		// 初期の活性制御
		Edit_02.setEnabled(false);
		// This is the code-entry mode, the same enable state that Action_02 and Action_03 restore.
		Combo_01.setEnabled(false);
		Button_02.setEnabled(false);
		Button_03.setEnabled(false);

	}

	//=====================================
	// 起動
	//=====================================

	public static void main(String[] args){
		// The constructor does all the setup, so showing the window is all that remains.
		new MyClass().setVisible(true);
	}

	//=====================================
	// プロシージャ
	//=====================================

	//---------------------------------------------------
	class ProcOperator implements ActionListener {
		public void actionPerformed(ActionEvent ev) {
			// Sources are compared by identity against the fields; a source that matches no
			// branch, such as MenuItem_02, does nothing.
			Object obj = ev.getSource();

			//--------------------------
			if (obj == Button_01){
				Me.Action_01();
			}

			//--------------------------
			if (obj == Button_02){
				Me.Action_02();
			}

			//--------------------------
			if (obj == Button_03){
				Me.Action_03();
			}

			//--------------------------
			if (obj == Combo_01){
				// 画面から変更された時だけ処理する
				if (Combo_01.ByGuiChanged()){
					Me.MsgOk("画面より変更されました");
				}
			}

			//--------------------------
			if (obj == MenuItem_01){
				Me.MsgOk("メニュー項目01");
			}

		}
	}

	//---------------------------------------------------
	// SQL 文字列リテラル用のエスケープ
	private static String sqlEscape(String sValue){
		// A null value is returned unchanged rather than escaped.
		if (sValue == null){
			return null;
		}
		// Backslashes are doubled and single quotes doubled, so O'Brien\x becomes O''Brien\\x
		// inside the quoted literal.
		return sValue.replace("\\", "\\\\").replace("'", "''");
	}

	//---------------------------------------------------
	void Action_01(){
		String sCode = Edit_01.getText();
		// Only an exactly empty code is rejected; a code of spaces passes through to the query.
		if (sCode.equals("")){
			Me.MsgOk("キーデータを入力して下さい");
			Edit_01.requestFocus();
			return;
		}

		//--------------
		if (MyDB.Connect() == false){
			Me.MsgOk("データベースの接続に失敗しました\n"+ MyDB.ErrorMessage);
			return;
		}

		//--------------
		String sSql = "select * from 商品分類マスタ";
				// For code A1 this yields select * from 商品分類マスタ where 商品分類 = 'A1'.
				sSql += " where 商品分類 = '" + sqlEscape(sCode) + "'";

		// Whether or not a row is found, the screen moves to name entry. A missing row only means
		// a new record; a failed lookup is reported and keeps code entry.
		if (MyDB.Query(sSql)){
			// データがあった。
			String sName = MyDB.Fields("名称");
			Edit_02.setText(sName);
			Me.Status.setText("名称を入力して下さい");
		}else if (!MyDB.ErrorMessage.equals("")){
			// Every return after a successful Connect closes the connection first.
			MyDB.DisConnect();
			Me.MsgOk("SQLのエラーです");
			return;
		}else{
			// データが無かったとき
			Edit_02.setText("");
			Me.Status.setText("新規データです。名称を入力して下さい");
		}

		//--------------
		// 活性制御
		Edit_01.setEnabled(false);
		Edit_02.setEnabled(true);
		Combo_01.setEnabled(true);
		Button_01.setEnabled(false);
		Button_02.setEnabled(true);
		Button_03.setEnabled(true);

		//--------------
		MyDB.DisConnect();
		Edit_02.requestFocus();
	}

	//---------------------------------------------------
	// キャンセル
	void Action_02(){
		//--------------
		// 活性制御
		Edit_01.setEnabled(true);
		Edit_02.setEnabled(false);
		Combo_01.setEnabled(false);
		Combo_01.Select(0); // 先頭を選択して初期化する
		Button_01.setEnabled(true);
		Button_02.setEnabled(false);
		Button_03.setEnabled(false);
		//--------------
		Edit_02.setText("");
		//--------------
		Me.Status.setText("商品分類コードを入力して下さい");
		Edit_01.requestFocus();
	}

	//---------------------------------------------------
	void Action_03(){
		// The code is read back from the disabled field, so it is the one confirmed in Action_01.
		String sCode	= Edit_01.getText();
		String sName	= Edit_02.getText();

		//--------------
		if (MyDB.Connect() == false){
			Me.MsgOk("データベースの接続に失敗しました\n"+ MyDB.ErrorMessage);
			return;
		}

		// Whether to insert or update is decided again from the table at save time, not from the
		// earlier lookup, so a row added in between is updated instead of duplicated.
		String sSql = "select * from 商品分類マスタ";
				sSql += " where 商品分類 = '" + sqlEscape(sCode) + "'";

		if (MyDB.Query(sSql)){
			// データがあった。
			sSql = "update 商品分類マスタ set ";
			sSql += " 名称 = '"			+ sqlEscape(sName) + "'";
			// CURDATE() is evaluated by the database, so the stored date is the server's date, not
			// the client's.
			sSql += " ,更新日 = CURDATE()";
			sSql += " where 商品分類 = '"	+ sqlEscape(sCode) + "'";

			// Execute returning -1 is treated as failure; any other count counts as success, even
			// zero rows.
			if (MyDB.Execute(sSql) == -1){
				MyDB.DisConnect();
				Me.MsgOk("SQLのエラーです");
				return;
			}

		}else if (!MyDB.ErrorMessage.equals("")){
			// A failed lookup is reported like a failed save, not taken as a new code.
			MyDB.DisConnect();
			Me.MsgOk("SQLのエラーです");
			return;
		}else{
			// データが無かったとき
			sSql = "insert into 商品分類マスタ";
			// A new row gets the same current date as both its creation and update date.
			sSql += " (商品分類,名称,作成日,更新日)";
			sSql += " values(";
			sSql += "'"	+ sqlEscape(sCode) + "'";
			sSql += ",'"	+ sqlEscape(sName) + "'";
			sSql += ",CURDATE(),CURDATE())";

			if (MyDB.Execute(sSql) == -1){
				MyDB.DisConnect();
				Me.MsgOk("SQLのエラーです");
				return;
			}
		}

		//--------------
		MyDB.DisConnect();

		//--------------
		// 活性制御
		Edit_01.setEnabled(true);
		Edit_02.setEnabled(false);
		Combo_01.setEnabled(false);
		Combo_01.Select(0);
		Button_01.setEnabled(true);
		Button_02.setEnabled(false);
		Button_03.setEnabled(false);
		//--------------
		Edit_01.setText("");
		Edit_02.setText("");
		Me.Status.setText("商品分類コードを入力して下さい");
		Edit_01.requestFocus();
	}

}
