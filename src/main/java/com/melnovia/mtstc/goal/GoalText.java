/*
 * Writes goal text into a TextLabel for a goal type and target number. drawGoal writes the goal
 * sentence. drawProgress writes the current value from StatTable.getStat(type) against the target.
 * For types 0, 2, 4, 13, 18 and 23, a value above the target turns the text red; for the other
 * listed types, a value below it does. Types 1 and 8 are kept in tenths and shown as whole.tenth.
 * Type 11 and any unlisted type write no progress text.
 */
package com.melnovia.mtstc.goal;

import android.graphics.Color;

import com.app.ui.TextLabel;
import com.melnovia.mtstc.scene.StatTable;

public final class GoalText {
	/**
	 * The colour check must come before setText, since the colour only reaches text added after it
	 * is set.
	 */
	public static void drawProgress(int type, int goal, TextLabel target){
		int stat = StatTable.getStat(type);
		switch(type){
		// These are "no more than" goals, so only a value past the target is shown in red; a value
		// equal to the target stays black.
		case 0: case 2: case 4: case 13: case 18: case 23:
			// Each line keeps a copy of the paint it was added with, so the text stays red; the
			// black set after it only applies to text added later.
			if (stat > goal) target.setColor(Color.RED);
			target.setText(" ( "+stat+" / "+goal+" )").setColor(Color.BLACK);
		break;
		case 1:
			// The stat is in tenths: 123 splits into 12 and 3 and prints "12.3". The goal's tenths
			// are dropped, so a goal of 305 prints as "30".
			int timeWhole = stat/10;
			int timeTenth = stat%10;
			if (stat > goal) target.setColor(Color.RED);
			target.setText(" ( "+timeWhole+"."+timeTenth+" / "+goal/10+" )").setColor(Color.BLACK);
		break;
		case 3: case 5: case 6: case 7: case 9:
		case 10: case 12: case 14: case 15: case 16: case 17: 
		case 19: case 20: case 21: case 22: case 24: case 25:
			// These are "at least" goals, so only a value still short of the target is shown in
			// red.
			if (stat < goal) target.setColor(Color.RED);
			target.setText(" ( "+stat+" / "+goal+" )").setColor(Color.BLACK);
		break;
		case 8:
			// Same tenths split as the time goal, but here falling short of the target is what
			// turns the text red.
			int holdWhole = stat/10;
			int holdTenth = stat%10;
			if (stat < goal) target.setColor(Color.RED);
			target.setText(" ( "+holdWhole+"."+holdTenth+" / "+goal/10+" )").setColor(Color.BLACK);
		break;
		default:
		break;
		}
	}
	/**
	 * Small targets get their own wording and larger ones get the number put into the sentence.
	 * Unlisted types, and type 13 with a negative target, leave the label's text as it was.
	 */
	public static void drawGoal(int type, int goal, TextLabel target){
		switch (type){
		case 0:
			// A target of 8 is written as simply finishing the stage, not as a position.
			if (goal == 8){
				target.setText("Hoàn thành màn chơi.");
			} else if (goal == 1){
				target.setText("Kết thúc ở vị trí số 1.");
			} else if (goal == 2){
				target.setText("Kết thúc ở vị trí số 2 hoặc tốt hơn.");
			} else if (goal == 3){
				target.setText("Kết thúc ở vị trí số 3 hoặc tốt hơn.");
			} else target.setText("Kết thúc ở vị trí số "+goal+"  hoặc tốt hơn.");
		break;
		case 1:
			// The target is in tenths of a second, and integer division drops the tenth: 455
			// prints "45 s".
			target.setText("Kết thúc màn trong "+goal/10+" s.");
		break;
		case 2:
			if (goal==0) target.setText("mà không rơi.");
			else if (goal==1) target.setText("Giảm không quá một lần.");
			else if (goal==2) target.setText("Giảm không quá hai lần.");
			else target.setText("Giảm không quá "+goal+" s.");
		break;
		case 3:
			if (goal==1) target.setText("Đóng băng đối thủ một lần.");
			else if (goal == 2) target.setText("Đóng băng đối thủ hai lần.");
			else target.setText("Đóng băng đối thủ "+goal+" s.");
		break;
		case 4:
			if (goal==0) target.setText("Không bị ảnh hưởng.");
			else if (goal == 1) target.setText("Bị ảnh hưởng không nhiều hơn một lần.");
			else if (goal == 2) target.setText("Bị ảnh hưởng không nhiều hơn hai lần.");
			else target.setText("Bị ảnh hưởng không nhiều hơn "+goal+" s.");
		break;
		case 5:
			target.setText(goal+"x Combo đóng băng.");
		break;
		case 6:
			target.setText(goal+"x Combo tăng cường.");
		break;
		case 7:
			target.setText(goal+"x Combo tên lửa.");
		break;
		case 8:
			// The target is in tenths, as for the finish time: 300 prints "30 s".
			target.setText("Giữ nổi "+ goal/10+" s.");
		break;
		case 9:
			if (goal==1) target.setText("Khoảng trống bước 1 lần.");
			else if (goal == 2) target.setText("Khoảng trống bước 2 lần.");
			else target.setText("Khoảng trống bước  "+goal+" s.");
		break;
		case 10:
			target.setText("Ninja "+goal+" s.");
		break;
		case 11:
			target.setText("Kết thúc màn trong chế độ Ninja.");
		break;
		case 12:
			if (goal==1) target.setText("Khoảng trống đóng băng lần 1.");
			else if (goal == 2) target.setText("Khoảng trống đóng băng lần 2.");
			else target.setText("Khoảng trống không gian đóng băng "+goal+" s.");
		break;
		case 13:
			// A negative target matches none of the three branches, so no text is set.
			if (goal > 1){
				target.setText("Không nhận được nhiều hơn "+goal+" đạn.");
			} else if (goal == 1){
				target.setText("Không nhận được nhiều hơn 1 đạn.");
			} else if (goal == 0){
				target.setText("Không nhận được đạn.");
			}
		break;
		case 14:
			target.setText("Được "+goal+" s.");
		break;
		case 15:
			target.setText("Giữ năng lượng ít nhất "+goal+".");
		break;
		case 16:
			target.setText("Tiêu thụ năng lượng ít nhất "+goal+".");
		break;
		case 17:
			target.setText("Nhảy đôi  "+goal+" s.");
		break;
		case 18:
			target.setText("Nhảy đôi không quá "+goal+" s.");
		break;
		case 19:
			target.setText("Đạt tốc độ tối đa của "+goal+" kph.");
		break;
		case 20:
			target.setText("Được "+goal+" Điểm.");
		break;
		case 21:
			if (goal == 2) target.setText("Trao đổi với đối thủ hai lần.");
			else target.setText("Trao đổi với đối thủ "+goal+" s.");
		break;
		case 22:
			target.setText("vướng đối thủ "+goal+" s.");
		break;
		case 23:
			if (goal == 1) target.setText("Khoảng trống bước không quá 1 lần.");
			else if (goal == 2) target.setText("Khoảng trống bước không quá 2 lần.");
			else target.setText("Khoảng trống bước không quá "+goal+" s.");
		break;
		case 24:
			target.setText("Đạt được "+goal+" cột mốc hoặc tốt hơn.");
		break;
		case 25:
			target.setText("Đạt tổng cộng "+goal+" km.");
		break;
		default:
		break;
		}
	}
}
